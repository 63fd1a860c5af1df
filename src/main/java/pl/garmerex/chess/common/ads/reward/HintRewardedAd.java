/*
 * Rewarded-ad wrapper bound to the hint reward ad unit, whose id is read from string resources.
 */
package pl.garmerex.chess.common.ads.reward;

import android.app.Activity;

import com.aardingw.chess.queen.R;

public class HintRewardedAd extends RewardedAdWrapper {

    public HintRewardedAd(Activity activity) {
        super(activity, activity.getString(R.string.admob_rewarded_hints_id));
    }
}
