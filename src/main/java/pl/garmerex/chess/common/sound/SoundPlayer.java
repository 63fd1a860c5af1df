/*
 * Plays game sound effects through a SoundPool limited to one stream. loadSounds hands loading of
 * the seven clips to the executor. When that task ends it sends message 1006 through a Handler on
 * the constructing thread, and the Handler sets the loaded flag. Until then, and after release,
 * every play call does nothing. Each play also reads the sound setting at call time, and the last
 * stream started is kept so stopSound can stop it.
 */
package pl.garmerex.chess.common.sound;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.aardingw.chess.queen.R;

import java.util.concurrent.ExecutorService;

import pl.garmerex.chess.common.settings.Statistics;

public class SoundPlayer implements Handler.Callback, SummaryPresenter {
    private final Context context;
    private final ExecutorService executor;
    /**
     * Handler(Callback) binds to the Looper of the thread that builds the player, so that thread
     * needs a Looper; loaded is then flipped on it.
     */
    private final Handler handler = new Handler(this);
    private int streamId;
    private int selectPositiveId;
    private int selectNegativeId;
    private int captureId;
    private int promotionId;
    private int checkId;
    private int gameWinId;
    private int gameLostId;
    private boolean loaded;
    private final Statistics settings;
    private final SoundPool soundPool;
    /**
     * Runs on the executor thread; play calls read the ids it stores, and its final message is
     * what turns playback on.
     */
    private final Runnable loadSoundsTask = new Runnable() {
        @Override public void run() {
            selectPositiveId = soundPool.load(context, R.raw.select_positive, 1);
            selectNegativeId = soundPool.load(context, R.raw.select_negative, 1);
            captureId = soundPool.load(context, R.raw.capture, 1);
            promotionId = soundPool.load(context, R.raw.promotion, 1);
            checkId = soundPool.load(context, R.raw.check, 1);
            gameWinId = soundPool.load(context, R.raw.game_win, 1);
            gameLostId = soundPool.load(context, R.raw.game_lost, 1);
            handler.sendEmptyMessage(1006);
        }
    };

    public SoundPlayer(Context context, Statistics statistics, ExecutorService executor) {
        this.executor = executor;
        this.context = context;
        this.settings = statistics;
        this.soundPool = createSoundPool();
    }

    /**
     * API 21 and later use the builder with game-usage attributes; older devices use the legacy
     * constructor on the music stream. Both allow one stream at a time.
     */
    @SuppressLint("NewApi") private SoundPool createSoundPool() {
        if (Build.VERSION.SDK_INT >= 21) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                                                           .setUsage(AudioAttributes.USAGE_GAME)
                                                                           .build();
            return new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(audioAttributes).build();
        } else {
            return new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        }
    }

    @Override public void playGameWin() {
        playSound(gameWinId);
    }

    @Override public void playGameLost() {
        playSound(gameLostId);
    }

    @Override public void playSelectPositive() {
        playSound(selectPositiveId);
    }

    @Override public void playSelectNegative() {
        playSound(selectNegativeId);
    }

    @Override public void playCheck() {
        playSound(checkId);
    }

    @Override public void playPromotion() {
        playSound(promotionId);
    }

    @Override public void playCapture() {
        playSound(captureId);
    }

    @Override public void stopSound() {
        soundPool.stop(streamId);
    }

    /**
     * Skipped once loaded is set, so calling it again after loading does no work.
     */
    @Override public void loadSounds() {
        if (!loaded) {
            executor.execute(loadSoundsTask);
        }
    }

    /**
     * Clears loaded and drops any pending 1006 message, so a queued message cannot turn playback
     * back on for the released pool.
     */
    @Override public void release() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
        soundPool.release();
    }

    @Override public void onResume() {
    }


    /**
     * Plays at full left and right volume, priority 1, no loop and normal rate; turning sounds off
     * takes effect on the next call.
     */
    private void playSound(int soundId) {
        if (!loaded) {
            return;
        }
        if (settings.isSoundsOn()) {
            streamId = soundPool.play(soundId, 1, 1, 1, 0, 1);
        }
    }

    /**
     * Returning true marks every message as handled, including ones with other codes.
     */
    @Override public boolean handleMessage(Message message) {
        // 1006 is sent once all sounds have been loaded
        if (message.what == 1006) {
            loaded = true;
        }
        return true;
    }
}
