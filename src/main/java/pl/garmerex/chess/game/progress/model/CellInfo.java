/*
 * Immutable snapshot of one challenge, built by ProgressRepository from the pack's JSON entry and
 * the saved progress; every read builds new instances, so new stars or an unlock show only in a
 * later read. Equality and hashing cover every field, while the stable id is the challenge id
 * alone.
 */
package pl.garmerex.chess.game.progress.model;

import java.util.Objects;

import pl.garmerex.chess.common.adapter.Identifiable;
import pl.garmerex.chess.game.position.PieceColor;

/**
 * One challenge as the player sees it now: its position and rules from the pack, and the stars
 * and lock state from the saved progress. The order is its display number within its category.
 */
public class CellInfo implements Identifiable {

    private final long id;
    private final long packId;
    private final String name;
    /**
     * Runs on across a category's packs: index 0 of the pack in position 2 gets (2-1)*10+0+1 = 11,
     * and the name is formatted from it.
     */
    private final int order;
    private final String fen;
    private final PieceColor color;
    private final int level;
    private final int solutionMoveCount;
    /**
     * The saved best stars if any, else the pack's start value.
     */
    private final int stars;
    /**
     * True unless preferences or the pack mark the challenge unlocked.
     */
    private final boolean locked;

    public CellInfo(long id, long packId, String name, int order, String fen, PieceColor color, int level,
                    int solutionMoveCount, int stars, boolean locked) {
        this.id = id;
        this.packId = packId;
        this.name = name;
        this.order = order;
        this.fen = fen;
        this.color = color;
        this.level = level;
        this.solutionMoveCount = solutionMoveCount;
        this.stars = stars;
        this.locked = locked;
    }

    public long getId() {
        return id;
    }

    public long getPackId() {
        return packId;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public String getFen() {
        return fen;
    }

    /**
     * The side the player moves.
     */
    public PieceColor getColor() {
        return color;
    }

    public int getLevel() {
        return level;
    }

    public int getSolutionMoveCount() {
        return solutionMoveCount;
    }

    public int getStars() {
        return stars;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Only the id, so an item keeps its identity when its stars or lock change.
     */
    @Override
    public long getStableId() {
        return id;
    }

    /**
     * Compares all ten fields, so a read taken after new stars or an unlock is not equal to one
     * taken before.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CellInfo other = (CellInfo) o;
        return id == other.id && packId == other.packId && order == other.order && level == other.level
                && solutionMoveCount == other.solutionMoveCount && stars == other.stars
                && locked == other.locked && Objects.equals(name, other.name)
                && Objects.equals(fen, other.fen) && color == other.color;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, packId, name, order, fen, color, level, solutionMoveCount, stars, locked);
    }
}
