package pl.garmerex.chess.common.ads.listener;

import pl.garmerex.chess.common.ads.AdManager;

/**
 * Receives the AdManager on a consent state change; NO_OP ignores it, for callers that need no
 * handler.
 */
public interface ConsentCallback {

    ConsentCallback NO_OP = new ConsentCallback() {
        @Override
        public void onStateChanged(AdManager manager) {
        }
    };

    void onStateChanged(AdManager manager);

}
