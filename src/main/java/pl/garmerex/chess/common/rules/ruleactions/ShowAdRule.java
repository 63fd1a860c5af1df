package pl.garmerex.chess.common.rules.ruleactions;

import pl.garmerex.chess.common.rules.CompositeRule;
import pl.garmerex.chess.common.rules.conditions.AdAllowedCondition;
import pl.garmerex.chess.common.rules.conditions.AdLoadedCondition;
import pl.garmerex.chess.common.rules.conditions.StoredIntervalCondition;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.common.ads.AdManager;
import pl.garmerex.chess.game.GameCallbacks;

/**
 * Action showing the ad between games and updating the ad shown time.
 */
public class ShowAdRule extends CompositeRule {

    private final Statistics settings;
    private final AdManager adManager;

    /**
     * Satisfied only when the ad is allowed and loaded and the stored ad delay
     * has elapsed. Each is re-read on every isSatisfied call.
     */
    public ShowAdRule(Statistics settings, AdManager adManager) {
        super();
        this.settings = settings;
        this.adManager = adManager;
        // Ad allowed.
        conditions.add(new AdAllowedCondition(adManager));
        // Ad loaded.
        conditions.add(new AdLoadedCondition(adManager));
        // Time passed.
        conditions.add(new StoredIntervalCondition(settings));
    }

    @Override
    public void apply(GameCallbacks.GameScreen screen) {
        adManager.showGameAd();
        settings.updateAdShownTime();
    }

}
