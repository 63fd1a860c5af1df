/*
 * Per-mode ad behaviour: reactions to show and hide, persistence and dismissability flags, and
 * which interstitial the AdManager supplies.
 */
package pl.garmerex.chess.common.ads.policy;

import pl.garmerex.chess.common.ads.AdManager;

public interface AdPolicy {

    void onAdShown(AdManager adManager);

    boolean isPersistent();

    void onAdHidden(AdManager adManager);

    boolean isDismissable();

    com.google.android.gms.ads.InterstitialAd getAd(AdManager adManager);
}
