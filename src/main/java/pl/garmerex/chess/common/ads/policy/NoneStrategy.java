/*
 * Policy for showing no ad: show and hide do nothing, getAd returns null, and it is neither
 * persistent nor dismissable. All instances compare equal by class.
 */
package pl.garmerex.chess.common.ads.policy;

import pl.garmerex.chess.common.ads.AdManager;

public class NoneStrategy implements AdPolicy {

    @Override
    public void onAdShown(AdManager adManager) {
    }

    @Override
    public void onAdHidden(AdManager adManager) {
    }

    @Override
    public com.google.android.gms.ads.InterstitialAd getAd(AdManager adManager) {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NoneStrategy;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public boolean isDismissable() {
        return false;
    }
}
