package pl.garmerex.chess.common.ads.listener;

/**
 * Start and stop callbacks for an ad; NO_OP ignores both, for callers that need no listener.
 */
public interface AdLifecycleListener {

    AdLifecycleListener NO_OP = new AdLifecycleListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    };

    void onStart();

    void onStop();

}
