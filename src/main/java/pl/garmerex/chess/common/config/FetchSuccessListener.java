package pl.garmerex.chess.common.config;

/**
 * Listens for a successful config fetch; it does not call the config listener it holds.
 */
class FetchSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final RemoteConfigValues values;
    final ConfigListener listener;

    FetchSuccessListener(RemoteConfigValues values, ConfigListener listener) {
        this.values = values;
        this.listener = listener;
    }

    public void onSuccess(Void result) {
    }
}
