/*
 * Extends the summary contracts for levels with a level number label and an undo-count readout.
 */
package pl.garmerex.chess.game.summary.level;

import pl.garmerex.chess.game.summary.SummaryContracts;

public interface LevelContracts {

	interface LevelPresenter extends SummaryContracts.SummaryPresenter {

		void updateUndoCount();
	}

	interface LevelView extends SummaryContracts.SummaryView {

		void setLevelNumber(int level);

		void setUndoCount(int undoCount);
	}
}
