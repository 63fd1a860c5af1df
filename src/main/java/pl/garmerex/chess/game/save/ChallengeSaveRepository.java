/*
 * Keeps the challenge save in its own SharedPreferences file; all storage logic lives in
 * PrefsSaveRepository, which calls fileName from its constructor, so the name must stay a constant
 * that needs no subclass fields.
 */
package pl.garmerex.chess.game.save;

import android.content.Context;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.game.serialization.GameSaveSerializer;

public class ChallengeSaveRepository extends PrefsSaveRepository {

    public ChallengeSaveRepository(Context context,
                                   GameSaveSerializer<GameSave> gameSaveSerializer,
                                   AnalyticsTracker resources) {
        super(context, gameSaveSerializer, resources);
    }

    @Override
    String fileName() {
        return "challenge_game_save_repository";
    }
}
