/*
 * Stores level stars as strings in a private preferences file named game_stats_repository. Each
 * entry's key is built as level_ plus the number, so level 3 is stored under level_3. The injected
 * Serializer converts between LevelStars and the stored string in both directions.
 */
package pl.garmerex.chess.game.stats;

import android.content.Context;
import android.content.SharedPreferences;

import pl.garmerex.chess.game.serialization.Serializer;

/**
 * Keeps level stats in {@link SharedPreferences}, one serialized entry per level.
 */
public class SharedPrefsStatsStore implements LevelStatsStore {

	private final SharedPreferences prefs;
	private final Serializer<LevelStars> levelStatsFactory;

	public SharedPrefsStatsStore(Context context, Serializer<LevelStars> levelStatsFactory) {
		this.prefs = context.getSharedPreferences("game_stats_repository", Context.MODE_PRIVATE);
		this.levelStatsFactory = levelStatsFactory;
	}

	@Override
	public void saveLevel(int level, LevelStars stats) {
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so a loadLevel call right after already sees the new value.
		prefs.edit().putString("level_" + level, levelStatsFactory.serialize(stats)).apply();
	}

	@Override
	public LevelStars loadLevel(int level) {
		// A level with no saved entry passes the default empty string to deserialize.
		return levelStatsFactory.deserialize(prefs.getString("level_" + level, ""));
	}
}
