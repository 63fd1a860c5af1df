package pl.garmerex.chess.main;

/**
 * Reports an ad close to the activity's presenter.
 */
class MainActivityAdListener extends com.googl.android.gms.ads.a_2 {
    final MainActivity activity;

    MainActivityAdListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Uses the activity's presenter field, which stays null until MainActivity.onCreate has run.
     */
    public void a() {
        this.activity.presenter.onAdClosed();
    }
}
