/*
 * Banner ad listener that passes on only the close event, to the activity's presenter as
 * onAdClosed.
 */
package pl.garmerex.chess.main;

class MainActivityAdListener extends com.google.android.gms.ads.AdListener {
    final MainActivity activity;

    MainActivityAdListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        this.activity.presenter.onAdClosed();
    }
}
