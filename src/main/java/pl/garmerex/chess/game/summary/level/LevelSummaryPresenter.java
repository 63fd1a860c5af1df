/*
 * Level summary presenter that adds the level number and undo count to the base logic.
 */
package pl.garmerex.chess.game.summary.level;

import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.summary.SummaryPresenterBase;

public class LevelSummaryPresenter extends SummaryPresenterBase<LevelContracts.LevelView> implements LevelContracts.LevelPresenter {

	private final int level;
	private final int undoCount;

	public LevelSummaryPresenter(LevelContracts.LevelView view, int stars, int level, int undoCount, BoardState board) {
		super(view, stars, board);
		this.level = level;
		this.undoCount = undoCount;
	}

	@Override
	public void updateUndoCount() {
		view.setUndoCount(undoCount);
	}

	@Override
	public void updateNextVisibility() {
		// Unlike challenges, any nonzero star count enables next, with no solved check.
		view.setNextVisible(stars > 0);
	}

	@Override
	public void updateTitle() {
		view.setLevelNumber(level);
	}
}
