/*
 * Extends the summary contracts for challenges with move counts, a challenge number label and a
 * visibility toggle for the content area.
 */
package pl.garmerex.chess.game.summary.challenge;

import pl.garmerex.chess.game.summary.SummaryContracts;

public interface ChallengeContracts {

	interface ChallengePresenter extends SummaryContracts.SummaryPresenter {

		void updateMoveCounts();

		void updateBoardVisibility();
	}

	interface ChallengeView extends SummaryContracts.SummaryView {

		void setMoveCounts(int userMoveCount, int solutionCount);

		void setChallengeNumber(long number);

		void setBoardVisible(boolean visible);
	}
}
