/*
 * Produces a RewardedAdWrapper on each create call, and the implementation chooses the ad unit.
 */
package pl.garmerex.chess.common.ads.factory;

import pl.garmerex.chess.common.ads.reward.RewardedAdWrapper;

public interface RewardedAdProvider {

    RewardedAdWrapper create();

}
