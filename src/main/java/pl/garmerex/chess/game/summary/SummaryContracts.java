/*
 * Contracts splitting the game summary into a presenter that decides what to show and a view that
 * renders stars, result text and the next button.
 */
package pl.garmerex.chess.game.summary;

public interface SummaryContracts {

	interface SummaryPresenter {

		void showResult();

		void updateTitle();

		void showStars();

		void updateNextVisibility();
	}

	interface SummaryView {

		void setStarCount(int count);

		void showWin();

		void showDraw();

		void showStalemate();

		void showLost();

		void setNextVisible(boolean visible);
	}
}
