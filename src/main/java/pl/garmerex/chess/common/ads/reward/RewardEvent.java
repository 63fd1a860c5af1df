package pl.garmerex.chess.common.ads.reward;

/**
 * A rewarded ad watched to the end.
 */
public class RewardEvent {
}
