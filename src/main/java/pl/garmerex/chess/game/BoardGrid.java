/*
 * A grid of squares addressed by column and row, through which entities are placed, removed,
 * located and read back.
 */
package pl.garmerex.chess.game;

import pl.garmerex.chess.game.entity.Entity;

public interface BoardGrid {

    void placeEntity(Entity entity, int column, int row);

    void clearSquare(int column, int row);

    void removeEntity(Entity entity);

    Square findSquare(Entity entity);

    Square getSquare(int column, int row);

    Entity getEntityAt(int column, int row);

    int getSize();
}
