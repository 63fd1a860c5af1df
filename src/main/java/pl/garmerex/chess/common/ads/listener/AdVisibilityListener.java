package pl.garmerex.chess.common.ads.listener;

/**
 * Receives shown and hidden events, which AdManagerListener fires on ad load and on load failure.
 */
public interface AdVisibilityListener {

    void onShown();

    void onHidden();

}
