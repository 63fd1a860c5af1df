package pl.garmerex.chess.game.stats;

import pl.garmerex.chess.game.serialization.Serializer;

/**
 * Keeps a level's stars as the plain number; an empty text is a level never played.
 */
public class LevelStarsSerializer implements Serializer<LevelStars> {

    @Override
    public String serialize(LevelStars stars) {
        return String.valueOf(stars.getStars());
    }

    @Override
    public LevelStars deserialize(String text) {
        return text.isEmpty() ? new LevelStars() : new LevelStars(Integer.parseInt(text));
    }
}
