/*
 * Challenge summary presenter that adds the id, move counts and display number to the base logic.
 * It consults SolvedChecker to decide whether to offer the next challenge.
 */
package pl.garmerex.chess.game.summary.challenge;

import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.summary.SummaryPresenterBase;

public class ChallengeSummaryPresenter
		extends SummaryPresenterBase<ChallengeContracts.ChallengeView>
		implements ChallengeContracts.ChallengePresenter {

	private final long challengeId;
	private final int userMoveCount;
	private final int solutionMoveCount;
	private final int displayNumber;
	private final SolvedChecker solvedChecker;

	public ChallengeSummaryPresenter(
			ChallengeContracts.ChallengeView view,
			SolvedChecker solvedChecker,
			long challengeId,
			int stars,
			int userMoveCount,
			int solutionMoveCount,
			BoardState board,
			int displayNumber) {
		super(view, stars, board);
		this.solvedChecker = solvedChecker;
		this.challengeId = challengeId;
		this.userMoveCount = userMoveCount;
		this.solutionMoveCount = solutionMoveCount;
		this.displayNumber = displayNumber;
	}

	@Override
	public void updateNextVisibility() {
		// Next appears only when stars were earned and the checker reports the challenge solved.
		// With zero stars, && short-circuits and the checker is never called.
		view.setNextVisible(stars > 0 && solvedChecker.isSolved(challengeId));
	}

	@Override
	public void updateTitle() {
		// Shows displayNumber rather than challengeId, widened from int to long.
		view.setChallengeNumber(displayNumber);
	}

	@Override
	public void updateMoveCounts() {
		view.setMoveCounts(userMoveCount, solutionMoveCount);
	}

	@Override
	public void updateBoardVisibility() {
		// The content area is shown only for a result with at least one star.
		view.setBoardVisible(stars > 0);
	}
}
