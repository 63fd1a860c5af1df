/*
 * Load, save, presence check and removal of a single stored game.
 */
package pl.garmerex.chess.game.save;

public interface SaveRepository {

    GameSave load();

    void save(GameSave save);

    boolean hasSave();

    void clear();
}
