/*
 * Contract for saving and loading a level's star result, keyed by level number.
 */
package pl.garmerex.chess.game.stats;

public interface LevelStatsStore {

	void saveLevel(int level, LevelStars levelStats);

	LevelStars loadLevel(int level);
}
