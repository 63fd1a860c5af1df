/*
 * Holds a level's star count, which cannot change after construction; the no-argument constructor
 * gives zero stars.
 */
package pl.garmerex.chess.game.stats;

public class LevelStars {

	private final int stars;

	public LevelStars() {
		this.stars = 0;
	}

	public LevelStars(int stars) {
		this.stars = stars;
	}

	public int getStars() {
		return stars;
	}
}
