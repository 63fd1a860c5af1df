/*
 * Built once from a Context. The constructor wires statistics over the preferences and the remote
 * config, then the save stores, level stats and progress repository, which share one analytics
 * tracker. createGameFactory assembles a new factory from fresh parts on each call, reusing only
 * the tracker and the worker executor.
 */
package pl.garmerex.chess.di.impl;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.analytics.NoOpEventLogger;
import pl.garmerex.chess.common.config.DefaultConfig;
import pl.garmerex.chess.common.config.RemoteConfigValues;
import pl.garmerex.chess.common.settings.AppPreferences;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.common.timer.CountingTimer;
import pl.garmerex.chess.game.board.BoardProvider;
import pl.garmerex.chess.game.clock.DefaultClockFactory;
import pl.garmerex.chess.game.engine.core.RulesFactory;
import pl.garmerex.chess.game.entity.PieceFactory;
import pl.garmerex.chess.game.factory.DefaultGameFactory;
import pl.garmerex.chess.game.factory.GameFactory;
import pl.garmerex.chess.game.move.MoveControllerImpl;
import pl.garmerex.chess.game.move.MoveEngine;
import pl.garmerex.chess.game.notation.reader.NotationReader;
import pl.garmerex.chess.game.notation.writer.MoveSerializer;
import pl.garmerex.chess.game.position.PlayerFactory;
import pl.garmerex.chess.game.progress.repository.ProgressRepository;
import pl.garmerex.chess.game.save.ChallengeSaveRepository;
import pl.garmerex.chess.game.save.ClassicSaveRepository;
import pl.garmerex.chess.game.save.GameSave;
import pl.garmerex.chess.game.save.SaveRepository;
import pl.garmerex.chess.game.serialization.GameSaveSerializer;
import pl.garmerex.chess.game.stats.LevelStarsSerializer;
import pl.garmerex.chess.game.stats.LevelStatsStore;
import pl.garmerex.chess.game.stats.SharedPrefsStatsStore;

/**
 * The objects the application keeps for its whole life: settings, statistics, stores and the one
 * worker thread. ChessApplication holds it.
 */
public class AppComponentImpl {

    /**
     * Fields are package-private so MainComponentImpl, in the same package, can read them
     * directly.
     */
    final Context context;
    /**
     * A single thread shared by every RulesFactory and by the sound player, so their submitted
     * tasks run one at a time in submission order.
     */
    final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Field initialisers run before the constructor body, so statistics and the progress
     * repository below receive this config already built.
     */
    final RemoteConfigValues config = new RemoteConfigValues(new DefaultConfig());
    final Statistics statistics;
    final AnalyticsTracker analyticsTracker;
    final SaveRepository classicSaves;
    final SaveRepository challengeSaves;
    final LevelStatsStore levelStats;
    final ProgressRepository progressRepository;

    public AppComponentImpl(Context context) {
        this.context = context;
        statistics = new Statistics(new AppPreferences(context), config);
        analyticsTracker = new AnalyticsTracker(context);
        // Classic and challenge saves are separate repositories, each with a new serializer of its
        // own.
        classicSaves = new ClassicSaveRepository(context, new GameSaveSerializer<GameSave>(), analyticsTracker);
        challengeSaves = new ChallengeSaveRepository(context, new GameSaveSerializer<GameSave>(), analyticsTracker);
        levelStats = new SharedPrefsStatsStore(context, new LevelStarsSerializer());
        progressRepository = new ProgressRepository(context, config);
    }

    /**
     * A factory of its own for each game screen: the games it creates share its rules engine.
     */
    public GameFactory createGameFactory() {
        // One PieceFactory is shared by this factory's move controller and its board provider.
        PieceFactory pieceFactory = new PieceFactory();
        // Every part is new per call except the tracker and the executor, so the RulesFactory of
        // each screen queues work on the same single thread.
        return new DefaultGameFactory(new MoveControllerImpl(new MoveEngine(analyticsTracker), pieceFactory),
                new NotationReader(analyticsTracker), new NoOpEventLogger(), new RulesFactory(executor),
                new BoardProvider(pieceFactory), new PlayerFactory(),
                new DefaultClockFactory(analyticsTracker, new CountingTimer()), analyticsTracker,
                new MoveSerializer());
    }
}
