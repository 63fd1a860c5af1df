package pl.garmerex.chess.common.config;

/**
 * Its a(Void) body is empty, so the listener is never invoked.
 */
class RemoteConfigValues$1 implements com.googl.android.gms.f.e<Void> {
    final RemoteConfigValues values;
    final ConfigListener listener;

    RemoteConfigValues$1(RemoteConfigValues values, ConfigListener listener) {
        this.values = values;
        this.listener = listener;
    }

    public void a(Void result) {
    }
}
