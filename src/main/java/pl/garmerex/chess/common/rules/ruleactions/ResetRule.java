package pl.garmerex.chess.common.rules.ruleactions;

import pl.garmerex.chess.common.rules.CompositeRule;
import pl.garmerex.chess.common.rules.conditions.SettingCondition;
import pl.garmerex.chess.common.rules.conditions.StorageFlagCondition;
import pl.garmerex.chess.common.rules.conditions.StoredIntervalCondition;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.common.ads.AdManager;
import pl.garmerex.chess.game.GameCallbacks;

/**
 * Action resetting the ad manager and updating the ad shown time.
 */
public class ResetRule extends CompositeRule {

    private final Statistics settings;
    private final AdManager storage;

    /**
     * Satisfied only when the ad manager's setting and flag are both set and the stored ad delay
     * has elapsed. Each is re-read on every isSatisfied call.
     */
    public ResetRule(Statistics settings, AdManager storage) {
        super();
        this.settings = settings;
        this.storage = storage;
        // Check setting.
        conditions.add(new SettingCondition(storage));
        // Check storage flag.
        conditions.add(new StorageFlagCondition(storage));
        // Time passed.
        conditions.add(new StoredIntervalCondition(settings));
    }

    @Override
    public void apply(GameCallbacks.GameScreen screen) {
        storage.showGameAd();
        settings.updateAdShownTime();
    }

}
