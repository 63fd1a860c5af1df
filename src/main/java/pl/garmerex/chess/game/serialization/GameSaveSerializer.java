/*
 * Writes the eight save fields under short keys and reads them back by the same keys into a new
 * GameSave. The side goes by its enum name, so renaming a PieceColor constant makes older saves
 * unreadable; a missing key or malformed text ends in IllegalStateException.
 */
package pl.garmerex.chess.game.serialization;

import org.json.JSONException;
import org.json.JSONObject;

import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.save.GameSave;

/**
 * Keeps a game save as a JSON object.
 */
public class GameSaveSerializer<T extends GameSave> implements Serializer<T> {

    @Override
    public String serialize(T save) {
        try {
            return new JSONObject()
                    .put("fen", save.getGameFen())
                    .put("moves", save.getMoves())
                    .put("players", save.getPlayersFen())
                    .put("level", save.getLevel())
                    .put("side", save.getSide().name())
                    .put("time", save.getTime())
                    .put("undo", save.getUndoCount())
                    .put("hints", save.getHintCount())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The object built is always a plain GameSave, whatever T is.
     */
    @SuppressWarnings("unchecked")
    @Override
    public T deserialize(String text) {
        try {
            JSONObject json = new JSONObject(text);
            return (T) new GameSave(json.getString("fen"), json.getString("moves"),
                    json.getString("players"), json.getInt("level"),
                    PieceColor.valueOf(json.getString("side")), json.getLong("time"),
                    json.getInt("undo"), json.getInt("hints"));
        } catch (JSONException e) {
            // A broken save reaches the caller as an unchecked exception, never as null.
            throw new IllegalStateException(e);
        }
    }
}
