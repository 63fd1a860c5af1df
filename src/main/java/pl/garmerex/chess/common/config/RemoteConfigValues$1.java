package pl.garmerex.chess.common.config;

/**
 * Its onSuccess body is empty, so the listener is never invoked.
 */
class RemoteConfigValues$1 implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final RemoteConfigValues values;
    final ConfigListener listener;

    RemoteConfigValues$1(RemoteConfigValues values, ConfigListener listener) {
        this.values = values;
        this.listener = listener;
    }

    public void onSuccess(Void result) {
    }
}
