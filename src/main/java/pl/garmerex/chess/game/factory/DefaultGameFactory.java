package pl.garmerex.chess.game.factory;

import java.util.List;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.analytics.EventLogger;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.board.BoardProvider;
import pl.garmerex.chess.game.clock.ClockFactory;
import pl.garmerex.chess.game.engine.core.RulesFactory;
import pl.garmerex.chess.game.move.MoveController;
import pl.garmerex.chess.game.notation.reader.NotationReader;
import pl.garmerex.chess.game.notation.writer.MoveSerializer;
import pl.garmerex.chess.game.position.GameMode;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.position.Player;
import pl.garmerex.chess.game.position.PlayerFactory;
import pl.garmerex.chess.game.state.GameState;
import pl.garmerex.chess.game.state.ObserverState;
import pl.garmerex.chess.game.state.PlayGameState;
import pl.garmerex.chess.game.state.WaitingState;

public class DefaultGameFactory implements GameFactory {

    private final MoveController moveController;
    private final NotationReader notationReader;
    private final EventLogger dispatcher;
    private final RulesFactory rulesFactory;
    private final BoardProvider boardFactoryProvider;
    private final PlayerFactory playerFactory;
    private final ClockFactory clockFactory;
    private final AnalyticsTracker eventBus;
    private final MoveSerializer gameSettings;

    /**
     * Every collaborator, including the move controller, is shared by all games this factory creates.
     */
    public DefaultGameFactory(MoveController moveController,
                              NotationReader notationReader,
                              EventLogger dispatcher,
                              RulesFactory rulesFactory,
                              BoardProvider boardFactoryProvider,
                              PlayerFactory playerFactory,
                              ClockFactory clockFactory,
                              AnalyticsTracker eventBus,
                              MoveSerializer gameSettings) {
        this.moveController = moveController;
        this.notationReader = notationReader;
        this.dispatcher = dispatcher;
        this.rulesFactory = rulesFactory;
        this.boardFactoryProvider = boardFactoryProvider;
        this.playerFactory = playerFactory;
        this.clockFactory = clockFactory;
        this.eventBus = eventBus;
        this.gameSettings = gameSettings;
    }

    @Override
    public ChessGame createGame(boolean clocked, PieceColor playerSide, int playerLevel, String fen) {
        // Delegates with no moves, zero elapsed time and zero undo and hint counts; the FEN string also
        // fills the players argument.
        return createGame(clocked, playerSide, playerLevel, fen, "", fen, 0, 0, 0);
    }

    @Override
    public ChessGame createGame(boolean clocked, PieceColor playerSide, int playerLevel, String fen, String moves, String players, long playersTime, int undoCount, int hintCount) {

        // load the rules position
        moveController.reset();
        // Reset comes first so the shared rules hold only this game's FEN and nothing from an
        // earlier game.
        moveController.loadFen(fen);

        // create players
        List<Player> playersList = playerFactory.createPlayers(players, playerSide, playerLevel, GameMode.PLAYER_VS_COM);

        // The board comes from the same FEN as the rules, and players are always created in
        // PLAYER_VS_COM mode. The clock is seeded with the elapsed time and the previous undo
        // and hint counts.
        ChessGame game = new ChessGame(playersList,
                boardFactoryProvider.createBoard(fen),
                moves,
                notationReader,
                moveController,
                clocked,
                dispatcher,
                rulesFactory.createRules(),
                clockFactory.createClock(playersTime, undoCount, hintCount),
                eventBus, gameSettings);

        // set the initial state
        game.setState(game.isGameOver() ? new WaitingState() : chooseOpponent(playersList));
        // A game that is already over starts in WaitingState; otherwise the opponent decides. The
        // state is set first, then pending work is resumed and then cancelled, in that order.
        game.resumePending();
        game.cancelPending();

        return game;
    }

    /**
     * The first player flagged as opponent decides: PlayGameState if that player is playing,
     * ObserverState if not. With no opponent, or an empty list, the game is only observed.
     */
    private GameState chooseOpponent(List<Player> playersList) {
        for (Player player : playersList) {
            if (player.isOpponent()) {
                return player.isPlaying() ? new PlayGameState() : new ObserverState();
            }
        }
        return new ObserverState();
    }
}
