package pl.garmerex.chess.game.command.scheduler;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.engine.core.Command;
import pl.garmerex.chess.game.engine.search.Board;
import pl.garmerex.chess.game.engine.search.Game;
import pl.garmerex.chess.game.engine.search.MoveEncoder;
import pl.garmerex.chess.game.engine.search.SearchEngine;
import pl.garmerex.chess.game.engine.search.Stopwatch;

/**
 * Runs the engine search for a game: after the delay it searches the game's position at the given
 * level on the worker thread and hands the move to the command on the main thread. cancel holds
 * the work until resume; clear drops it, including a search under way.
 */
public class CommandScheduler {

    private final Handler handler;
    private final ExecutorService executor;
    private final List<Job> held = new ArrayList<>();
    private boolean paused;
    private int generation;

    public CommandScheduler(Handler handler, ExecutorService executor) {
        this.handler = handler;
        this.executor = executor;
    }

    public void schedule(ChessGame game, int level, long delayMillis, Command command) {
        handler.postDelayed(new Job(game, level, command), delayMillis);
    }

    public void cancel() {
        paused = true;
    }

    public void resume() {
        paused = false;
        for (Job job : held) {
            handler.post(job);
        }
        held.clear();
    }

    public void clear() {
        generation++;
        held.clear();
        handler.removeCallbacksAndMessages(null);
    }

    private static final int[] DEPTHS = {1, 2, 3, 4, 5, 6, 8};
    private static final int[] TIME_LIMITS = {100, 200, 300, 500, 800, 1200, 1800};
    private static SearchEngine engine;

    /**
     * Searches deeper and longer as the level grows, from one ply within 100 ms at level 1 to
     * eight plies within 1.8 s at level 7. The engine's board is static, so searches run one at
     * a time on the worker thread; the engine is built before the first position is loaded.
     */
    static String search(String fen, int level) {
        if (engine == null) {
            engine = new SearchEngine();
        }
        int index = Math.max(1, Math.min(level, DEPTHS.length)) - 1;
        Board.loadFen(fen);
        Game.fen = fen;
        Game.level = level;
        Game.stop = false;
        engine.setTimeLimit(TIME_LIMITS[index]);
        Stopwatch.startTimer();
        engine.newSearch();
        engine.search(DEPTHS[index]);
        return MoveEncoder.toNotation(engine.bestMove);
    }

    private class Job implements Runnable {
        private final ChessGame game;
        private final int level;
        private final Command command;
        private final int jobGeneration = generation;
        private String move;

        Job(ChessGame game, int level, Command command) {
            this.game = game;
            this.level = level;
            this.command = command;
        }

        @Override
        public void run() {
            if (jobGeneration != generation) {
                return;
            }
            if (paused) {
                held.add(this);
            } else if (move == null) {
                final String fen = game.getFen();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        move = search(fen, level);
                        handler.post(Job.this);
                    }
                });
            } else {
                command.execute(game, move);
            }
        }
    }
}
