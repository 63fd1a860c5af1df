package pl.garmerex.chess.game.progress.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import pl.garmerex.chess.common.adapter.Identifiable;

/**
 * One challenge pack as the player sees it now. The code is "p" followed by the pack's 1-based
 * position in its category, so pack 12 is "p2" and pack 21 is "p1".
 */
public class PieceInfo implements Identifiable {

    private final long id;
    private final long categoryId;
    private final String code;
    private final List<CellInfo> challenges;
    private final boolean locked;

    public PieceInfo(long id, long categoryId, String code, List<CellInfo> challenges, boolean locked) {
        this.id = id;
        this.categoryId = categoryId;
        this.code = code;
        this.challenges = Collections.unmodifiableList(new ArrayList<>(challenges));
        this.locked = locked;
    }

    public long getId() {
        return id;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getCode() {
        return code;
    }

    public List<CellInfo> getChallenges() {
        return challenges;
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * The stars earned in all the pack's challenges.
     */
    public int getStars() {
        int stars = 0;
        for (CellInfo challenge : challenges) {
            stars += challenge.getStars();
        }
        return stars;
    }

    /**
     * The challenge's 1-based position in this pack; 0 when it is not in it.
     */
    public int offsetOf(long challengeId) {
        for (int index = 0; index < challenges.size(); index++) {
            if (challenges.get(index).getId() == challengeId) {
                return index + 1;
            }
        }
        return 0;
    }

    /**
     * The challenge after challengeId in this pack, or this pack's first challenge when
     * challengeId is not in it or is its last.
     */
    public CellInfo cellAt(long challengeId) {
        int offset = offsetOf(challengeId);
        return challenges.get(offset < challenges.size() ? offset : 0);
    }

    @Override
    public long getStableId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PieceInfo other = (PieceInfo) o;
        return id == other.id && categoryId == other.categoryId && locked == other.locked
                && Objects.equals(code, other.code) && challenges.equals(other.challenges);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, categoryId, code, challenges, locked);
    }
}
