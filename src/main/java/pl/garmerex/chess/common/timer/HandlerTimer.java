/*
 * Delays a callback using a Handler bound to the Looper of the constructing thread, so onFire runs
 * on that thread.
 */
package pl.garmerex.chess.common.timer;

import android.os.Handler;
import android.os.Message;

public class HandlerTimer implements Handler.Callback, DelayTimer {

    private final Handler handler = new Handler(this);
    private TimerCallback listener;

    @Override
    public void schedule(long delayMillis, TimerCallback listener) {
        // A second schedule before the first fires replaces the listener, and both pending
        // messages then call the newer listener.
        this.listener = listener;
        handler.sendEmptyMessageDelayed(2001, delayMillis);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 2001) listener.onFire();
        return true;
    }

    @Override
    public void cancel() {
        // Removes every pending message, so no scheduled onFire call will happen.
        handler.removeCallbacksAndMessages(null);
    }

}
