/*
 * Default RewardedAdProvider that builds a new HintRewardedAd for the held activity on every
 * create call, so each caller gets a separate wrapper.
 */
package pl.garmerex.chess.common.ads.factory;

import android.app.Activity;

import pl.garmerex.chess.common.ads.reward.HintRewardedAd;
import pl.garmerex.chess.common.ads.reward.RewardedAdWrapper;

public class DefaultRewardedAdProvider implements RewardedAdProvider {

    private final Activity activity;

    public DefaultRewardedAdProvider(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RewardedAdWrapper create() {
        return new HintRewardedAd(activity);
    }
}
