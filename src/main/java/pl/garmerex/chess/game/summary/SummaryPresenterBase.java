/*
 * Presenter logic shared by both summary types, holding the view, star count and final board, all
 * fixed at construction.
 */
package pl.garmerex.chess.game.summary;

import pl.garmerex.chess.game.board.BoardState;

public abstract class SummaryPresenterBase<View extends SummaryContracts.SummaryView> implements SummaryContracts.SummaryPresenter {

	protected final View view;
	protected final int stars;
	protected final BoardState board;

	public SummaryPresenterBase(View view, int stars, BoardState board) {
		this.view = view;
		this.stars = stars;
		this.board = board;
	}

	@Override
	public void showStars() {
		view.setStarCount(stars);
	}

	@Override
	public void showResult() {
		// Zero stars always shows a loss, whatever the board. With stars, only STALEMATE, DRAW and
		// CHECKMATE set text, and any other board leaves the view unchanged.
		if (stars == 0) {
			view.showLost();
		} else {
			if (board == BoardState.STALEMATE) {
				view.showStalemate();
			} else if (board == BoardState.DRAW) {
				view.showDraw();
			} else if (board == BoardState.CHECKMATE) {
				view.showWin();
			}
		}
	}
}
