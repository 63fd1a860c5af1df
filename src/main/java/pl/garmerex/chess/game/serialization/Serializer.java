package pl.garmerex.chess.game.serialization;

/**
 * Turns a value into the text kept in preferences and back.
 */
public interface Serializer<T> {

    String serialize(T value);

    T deserialize(String text);
}
