package pl.garmerex.chess.common.rules.conditions;

/**
 * General interface for checking condition.
 */
public interface Condition {

    /**
     * Check condition value.
     *
     * @return true when condition is true.
     */
    boolean isMet();

}
