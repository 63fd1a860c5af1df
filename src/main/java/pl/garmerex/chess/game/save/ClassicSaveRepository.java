/*
 * Keeps the classic save in a preferences file separate from the challenge one, so the two never
 * overwrite each other's keyGameSave entry; the parent constructor reads fileName before this
 * constructor finishes.
 */
package pl.garmerex.chess.game.save;

import android.content.Context;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.game.serialization.GameSaveSerializer;

public class ClassicSaveRepository extends PrefsSaveRepository {

    public ClassicSaveRepository(Context context,
                                 GameSaveSerializer<GameSave> gameSaveSerializer,
                                 AnalyticsTracker resources) {
        super(context, gameSaveSerializer, resources);
    }

    @Override
    String fileName() {
        return "classic_game_save_repository";
    }
}
