/*
 * Stores one serialized GameSave under the key keyGameSave in a private SharedPreferences file
 * named by each subclass. save and clear use apply, so the in-memory preferences change at once
 * while the disk write happens asynchronously. load falls back to a new-game save when the stored
 * string is missing or empty, and otherwise hands the string to the serializer.
 */
package pl.garmerex.chess.game.save;

import android.content.Context;
import android.content.SharedPreferences;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.serialization.GameSaveSerializer;

public abstract class PrefsSaveRepository implements SaveRepository {

    private final SharedPreferences prefs;
    private final GameSaveSerializer<GameSave> gameSaveSerializer;
    private final AnalyticsTracker resources;

    PrefsSaveRepository(Context context,
                        GameSaveSerializer<GameSave> gameSaveSerializer,
                        AnalyticsTracker resources) {
        // fileName is an overridable call made here, before any subclass constructor body runs.
        this.prefs = context.getSharedPreferences(fileName(), Context.MODE_PRIVATE);
        this.gameSaveSerializer = gameSaveSerializer;
        this.resources = resources;
    }

    @Override
    public void save(GameSave save) {
        prefs.edit().putString("keyGameSave", gameSaveSerializer.serialize(save)).apply();
    }

    @Override
    public GameSave load() {
        String loadedGameSave = prefs.getString("keyGameSave", "");

        // A missing or empty save is logged and yields a fresh game: the standard start position,
        // white, zero time and zero undos and hints.
        if (loadedGameSave.isEmpty()) {
            resources.logContinueEmptyGame();
            // Level is 1 and the move list is empty; the same start FEN fills both the game FEN
            // and the players FEN.
            return new GameSave("rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1",
                    "", "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1",
                    1, PieceColor.WHITE, 0, 0, 0);
        }

        // Whatever the serializer returns, or throws, for a malformed string reaches the caller
        // unchanged.
        return gameSaveSerializer.deserialize(loadedGameSave);
    }

    /**
     * This checks only that the key exists, so a stored empty string counts as a save even though
     * load then returns the default.
     */
    @Override
    public boolean hasSave() {
        return prefs.contains("keyGameSave");
    }

    abstract String fileName();

    @Override
    public void clear() {
        prefs.edit().remove("keyGameSave").apply();
    }
}
