package pl.garmerex.chess.game.engine.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

import pl.garmerex.chess.game.command.scheduler.CommandScheduler;

/**
 * Creates the scheduler that runs the engine search for each game, on one shared worker thread.
 */
public class RulesFactory {

    private final ExecutorService executor;

    public RulesFactory(ExecutorService executor) {
        this.executor = executor;
    }

    public CommandScheduler createRules() {
        return new CommandScheduler(new Handler(Looper.getMainLooper()), executor);
    }
}
