package pl.garmerex.chess.common.rules;

import java.util.LinkedList;
import java.util.List;

import pl.garmerex.chess.common.rules.conditions.Condition;

/**
 * Rule that is satisfied when all of its conditions are met.
 *
 * @see pl.garmerex.chess.common.rules.conditions.Condition
 */
public abstract class CompositeRule implements Rule {

    /**
     * Subclasses fill this in their constructors. Order matters, since isMet is evaluated front to
     * back.
     */
    protected final List<Condition> conditions = new LinkedList<>();

    /**
     * Verify if all conditions are true.
     *
     * @see Condition#isMet()
     */
    @Override
    public boolean isSatisfied() {
        // Stops at the first unmet condition, so later isMet calls are skipped; an empty list
        // counts as satisfied.
        for (Condition condition : conditions) {
            if (!condition.isMet()) return false;
        }
        return true;
    }
}
