package pl.garmerex.chess.common.ads.listener;

/**
 * Callback run when an ad closes; NO_OP is a do-nothing default.
 */
public interface AdCloseListener {

    AdCloseListener NO_OP = new AdCloseListener() {
        @Override
        public void onClosed() {
        }
    };

    void onClosed();

}
