/*
 * Package-private check that passes solved-status lookups for a challenge id through to
 * ProgressRepository.
 */
package pl.garmerex.chess.game.summary.challenge;

import pl.garmerex.chess.game.progress.repository.ProgressRepository;

public class SolvedChecker {

	private final ProgressRepository progressRepository;

	public SolvedChecker(ProgressRepository progressRepository) {
		this.progressRepository = progressRepository;
	}

	boolean isSolved(long challengeId) {
		return progressRepository.isSolved(challengeId);
	}
}
