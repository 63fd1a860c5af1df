/*
 * Drives one game at a time for the game screen. Touches from BoardView go through the game's rule
 * state; an accepted move passes humanMove and makeMove, which applies and records it, then either
 * finishes the game or calls nextTurn, which opens input for the player or hands a command to the
 * engine whose answer returns to makeMove through toMove. A hint runs requestHint, the badge,
 * onFinish and hintMove in turn. The game is saved after each move that does not end it and on
 * pause, to the challenge saves while a challenge is set, otherwise to the classic ones.
 */
package pl.garmerex.chess.game.board.presenter;

import java.util.List;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.badge.ActionListener;
import pl.garmerex.chess.common.badge.NotificationBadge;
import pl.garmerex.chess.common.badge.Refreshable;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.TurnState;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.board.cell.MoveResult;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.board.view.BoardView;
import pl.garmerex.chess.game.engine.core.Command;
import pl.garmerex.chess.game.factory.GameFactory;
import pl.garmerex.chess.game.move.Move;
import pl.garmerex.chess.game.notation.NotationUtil;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.position.Player;
import pl.garmerex.chess.game.progress.model.CellInfo;
import pl.garmerex.chess.game.progress.repository.ProgressRepository;
import pl.garmerex.chess.game.save.GameSave;
import pl.garmerex.chess.game.save.SaveRepository;
import pl.garmerex.chess.game.state.FinishedState;
import pl.garmerex.chess.game.state.IdleState;
import pl.garmerex.chess.game.state.LockedState;
import pl.garmerex.chess.game.state.ObserverState;
import pl.garmerex.chess.game.state.GameState;
import pl.garmerex.chess.game.state.PlayGameState;
import pl.garmerex.chess.game.stats.LevelStars;
import pl.garmerex.chess.game.stats.LevelStatsStore;

/**
 * Runs the game on the game screen: creates classic and challenge games, takes the player's
 * touches through the game's rule states, lets the computer answer through the engine search,
 * undoes, gives hints, saves the game as it goes and ends it with its summary.
 */
public class BoardPresenter implements BoardView.Listener, ActionListener {

    /**
     * New classic games and the next level start from this position; the screen's first shown
     * position comes from the view instead.
     */
    private static final String START_FEN = "rnbqkbnr/pppppppp/8/8/8/8/PPPPPPPP/RNBQKBNR w KQkq - 0 1";
    /**
     * The leading ? pads the string so each letter's index equals the piece type number used by
     * BoardProvider: n is 2, q is 5.
     */
    private static final String PROMOTION_TYPES = "?pnbrqk";

    private final BoardListener view;
    private final GameFactory gameFactory;
    private final SaveRepository classicSaves;
    private final SaveRepository challengeSaves;
    private final Statistics statistics;
    private final LevelStatsStore levelStats;
    private final ProgressRepository progress;
    private final NotificationBadge badge;
    private final AnalyticsTracker analytics;
    /**
     * Passed to scheduleCommandAfter together with the hint command.
     */
    private final int hintLevel;
    private BoardView boardView;
    private ChessGame game;
    /**
     * Start position of the current game; a classic replay starts from it again and each save
     * stores it.
     */
    private String startFen;
    private PieceColor side;
    private int level;
    /**
     * Set only while a challenge is played; it chooses the save repository, the move limit in
     * makeMove and the summary shown by finish.
     */
    private CellInfo challenge;
    private boolean replayAsked;
    private boolean enPassantExplained;
    /**
     * Stays false until play runs, so the classic screen's idle start position is neither saved
     * nor hinted.
     */
    private boolean started;
    /**
     * True from onFinish until hintMove runs, so requestHint refuses a second search meanwhile.
     */
    private boolean hinting;
    /**
     * True from the promotion dialog until selectPromotion; save is skipped meanwhile, as the pawn
     * move is recorded without its new piece.
     */
    private boolean promoting;
    /**
     * Kept so attachBoardView can show the subtitle again.
     */
    private GameState subtitle;

    private final Command computerMove = new Command() {
        @Override
        public void execute(ChessGame game, String move) {
            // The engine's answer takes the same path as a player's move from makeMove on,
            // skipping the analytics and the promotion dialog of humanMove.
            makeMove(toMove(move));
        }
    };

    private final Command hintMove = new Command() {
        @Override
        public void execute(ChessGame game, String move) {
            // Cleared first so another hint can be requested; the move becomes the pending move
            // under PlayGameState, and BoardRenderer shows it while no piece is selected.
            hinting = false;
            view.hideProgress();
            game.getCurrentPlayer().setPendingMove(toMove(move));
            game.setState(new PlayGameState());
            game.renderBoard();
            refreshBoard();
            view.pauseBadge();
        }
    };

    public BoardPresenter(BoardListener view, GameFactory gameFactory, SaveRepository classicSaves,
                          SaveRepository challengeSaves, Statistics statistics, LevelStatsStore levelStats,
                          ProgressRepository progress, NotificationBadge badge, AnalyticsTracker analytics,
                          int hintLevel) {
        this.view = view;
        this.gameFactory = gameFactory;
        this.classicSaves = classicSaves;
        this.challengeSaves = challengeSaves;
        this.statistics = statistics;
        this.levelStats = levelStats;
        this.progress = progress;
        this.badge = badge;
        this.analytics = analytics;
        this.hintLevel = hintLevel;
    }

    public void attachBoardView(BoardView boardView) {
        this.boardView = boardView;
        boardView.setListener(this);
        // A view attached after the game was created gets it here, since show only passes a game
        // to an attached view.
        if (game != null) {
            boardView.setGame(game);
        }
        if (subtitle != null) {
            view.updateSubtitle(subtitle, true);
        }
    }

    public void detachBoardView() {
        // The view falls back to its empty listener; with boardView null, refreshBoard and
        // onDialogHidden do nothing until a view is attached again.
        boardView.setListener(null);
        boardView = null;
    }

    /**
     * The classic screen shows the start position until a game is chosen in the menu; a challenge
     * starts at once, or goes on from where it was left.
     */
    public void start() {
        // A game already present is kept, so calling start again does not reset it.
        if (game != null) {
            return;
        }
        if (view.isChallenge()) {
            challenge = progress.getChallenge(view.getChallengeId());
            startChallenge();
        } else {
            startFen = view.getFen();
            side = PieceColor.WHITE;
            level = statistics.getGameLevel();
            show(gameFactory.createGame(false, side, level, startFen));
            // IdleState makes the first touch answer IDLE, which onSquarePressed turns into the
            // game menu; started stays false.
            game.setState(new IdleState());
        }
    }

    /**
     * The game goes on, and a replay question may be asked again.
     */
    public void resume() {
        replayAsked = false;
        onDialogHidden();
    }

    /**
     * A dialog closed: the game goes on with the style and highlight from the settings, a replay
     * question asked stays asked. A screen that is gone has no board to go on with.
     */
    public void onDialogHidden() {
        if (game == null || boardView == null) {
            return;
        }
        // Settings are reapplied on every resume, so changes made in a dialog take effect here;
        // setHighlight alone does not redraw, refreshBoard below does.
        boardView.setBoardStyle(statistics.getDifficulty());
        boardView.setHighlight(statistics.isHighlightPieces());
        game.resumePending();
        game.startTimer();
        refreshBoard();
    }

    public void pause() {
        if (game != null) {
            // Engine work is cancelled and the timer stopped before saving; onDialogHidden
            // restarts both.
            game.cancelPending();
            game.stopTimer();
            save();
        }
    }

    /**
     * A new classic game from the menu's level and side.
     */
    public void loadTurn(TurnState turnState) {
        side = turnState.getColor();
        level = turnState.getMoveNumber();
        startClassic(START_FEN);
    }

    /**
     * Continues the saved classic game.
     */
    public void continueGame() {
        GameSave save = classicSaves.load();
        // Clearing challenge sends later saves and the finish down the classic path.
        challenge = null;
        startFen = save.getGameFen();
        side = save.getSide();
        level = save.getLevel();
        analytics.logContinueGame(startFen, side.name(), save.getMoves(), level);
        play(gameFactory.createGame(false, side, level, startFen, save.getMoves(), save.getPlayersFen(),
                save.getTime(), save.getUndoCount(), save.getHintCount()));
    }

    /**
     * The next level, on the same side.
     */
    public void startNextLevel() {
        // The level rises by one but never past statistics.getAdIntervalGames(): level 4 under a
        // cap of 10 becomes 5, level 10 stays 10.
        level = Math.min(level + 1, statistics.getAdIntervalGames());
        statistics.setGameLevel(level);
        startClassic(START_FEN);
    }

    /**
     * Plays the game again. A challenge under way asks first.
     */
    public void replay() {
        // In an unfinished challenge the first call only asks; a second call, with replayAsked now
        // set, clears the challenge save and restarts it. resume clears the flag again.
        if (challenge != null && !game.isGameOver() && !replayAsked) {
            replayAsked = true;
            view.showReplayDialog();
        } else if (challenge != null) {
            challengeSaves.clear();
            startChallenge();
        } else {
            startClassic(startFen);
        }
    }

    /**
     * Hint: a hint is taken from the badge's count, then the engine's move is searched.
     */
    public void requestHint() {
        // Refused before play, during a search and off the human's turn; the badge receives this
        // presenter as its ActionListener, whose onFinish starts the search and whose onContinue
        // does nothing.
        if (started && !hinting && game.getCurrentPlayer().isHumanTurn()) {
            badge.performAction(this);
        }
    }

    @Override
    public void onFinish() {
        hinting = true;
        // The work runs in the Refreshable handed to enterState: progress shown, hint counted,
        // then hintMove scheduled with hintLevel.
        game.enterState(new Refreshable() {
            @Override
            public void refresh() {
                view.showProgress();
                game.countHint();
                game.scheduleCommandAfter(hintLevel, hintMove);
            }
        });
    }

    @Override
    public void onContinue() {
    }

    public void undoMove() {
        if (game == null) {
            return;
        }
        Move[] moves = game.getLegalMoves();
        // With no moves to apply the refusal sound plays and the game is left as it was.
        if (moves.length == 0) {
            view.playSelectNegativeSound();
            return;
        }
        // Input is locked while each move is applied with the flag true; nextTurn then hands the
        // turn to whichever side is now active, the computer included.
        game.setState(new LockedState());
        for (Move move : moves) {
            game.applyMoveChecked(move, true);
        }
        game.updateState();
        game.resetTurn();
        view.setCurrentMoveNumber(game.getMoveCount());
        nextTurn();
        save();
    }

    /**
     * The piece the promoted pawn becomes, picked in the promotion dialog; a picker that outlived
     * its game (the activity was recreated) has no pawn to promote.
     */
    public void selectPromotion(int type) {
        // Without promoting set there is no recorded pawn move waiting, so the pick is ignored.
        if (promoting) {
            promoting = false;
            // The pawn move recorded in humanMove is completed with the picked type and then made
            // like any other move.
            makeMove(game.promoteLastMove(type));
        }
    }

    public void onSummaryClosed() {
        view.afterGame();
    }

    @Override
    public void onSquarePressed(int column, int row) {
        MoveResult result = game.selectAt(column, row);
        // IDLE only comes before a classic game is chosen and opens the menu instead of a sound;
        // NOT_AVAILABLE, while input is refused, stays silent.
        if (result == MoveResult.IDLE) {
            view.showGameMenu();
        } else if (result != MoveResult.NOT_AVAILABLE) {
            sound(result);
        }
        refreshBoard();
    }

    @Override
    public void onSquareReleased(int column, int row, boolean dragged) {
        // A tap skips dropAt and counts as accepted, so hoverAt alone decides; a drag must first
        // be accepted by dropAt.
        MoveResult result = dragged ? game.dropAt(column, row) : MoveResult.GOOD;
        if (result == MoveResult.GOOD) {
            result = game.hoverAt(column, row);
        }
        Player player = game.getCurrentPlayer();
        // A move is made only once the rule state has cleared the selected piece and left a valid
        // pending move, that is, once a selection became a move.
        if (result == MoveResult.GOOD && player.isActive() && player.getSelectedEntity() == null
                && player.getPendingMove().isValid()) {
            humanMove(player.getPendingMove());
        } else if (dragged) {
            sound(result);
        }
        refreshBoard();
    }

    private void sound(MoveResult result) {
        if (result == MoveResult.GOOD) {
            view.playSelectPositiveSound();
        } else if (result == MoveResult.WRONG) {
            view.playSelectNegativeSound();
        }
    }

    private void humanMove(Move move) {
        analytics.logUserMove(game.getFen(), move.notation(), false, side.name(), level);
        // A promotion waits for the dialog with input locked and the pawn move recorded;
        // selectPromotion finishes it. The dialog gets side, the player's colour.
        if (game.isPromotion(move)) {
            game.setState(new LockedState());
            game.recordMove(move);
            promoting = true;
            view.showPromotionDialog(side);
        } else {
            makeMove(move);
        }
    }

    /**
     * Makes the move on the board and in the rules, with the rook of a castle, and hands the turn
     * over.
     */
    private void makeMove(Move move) {
        // Castling is checked before the move is applied, while the board still holds the position
        // the move was chosen in.
        boolean castle = game.isCastling(move);
        game.setState(new LockedState());
        game.applyMoveChecked(move, false);
        game.recordMove(move);
        // The rook's move is applied and recorded right after the king's, which is why
        // BoardRenderer looks one move back after a castle.
        if (castle) {
            Move rook = game.castleRookMove(move);
            game.applyMoveChecked(rook, false);
            game.recordMove(rook);
        }
        // One sound per move, with promotion before capture before a plain move.
        if (move.promotedPiece() != null) {
            view.playPromotionSound();
        } else if (move.captured() != null) {
            view.playCaptureSound();
        } else {
            view.playSelectPositiveSound();
        }
        // The en passant dialog appears once per presenter, on the first en passant move.
        if (move.isEnPassant() && !enPassantExplained) {
            enPassantExplained = true;
            view.showEnPassantDialog();
        }
        // The turn is switched before the status is read, so the status describes the side now to
        // move.
        game.resetTurn();
        game.switchTurn();
        view.setCurrentMoveNumber(game.getMoveCount());
        BoardState state = game.getGameStatus();
        // A game the rules end scores by getScore; a challenge that runs past its solution length
        // fails with 0 stars, so with 3 solution moves a move count of 4 ends it.
        if (game.isGameOver()) {
            finish(state, game.getScore());
        } else if (challenge != null && game.getMoveCount() > challenge.getSolutionMoveCount()) {
            finish(state, 0);
        } else {
            if (state == BoardState.CHECK) {
                view.playCheckSound();
            }
            // Saved before the turn is handed over, so a pause during the engine's search keeps
            // the move just made.
            save();
            nextTurn();
        }
        refreshBoard();
    }

    /**
     * The player's turn takes touches; on the computer's turn the engine is asked for its move.
     */
    private void nextTurn() {
        // isActive marks the human side; any other side is played by the engine.
        boolean human = game.getCurrentPlayer().isActive();
        GameState state = human ? new PlayGameState() : new ObserverState();
        game.setState(state);
        if (!human) {
            // The engine's answer arrives later through computerMove.
            game.handleCommand(computerMove);
        }
        game.renderBoard();
        showSubtitle(state);
    }

    /**
     * The engine's move in its notation ("e2e4", "e7e8q") as the game's move. A move the rules do
     * not know is logged and replaced by the first legal one.
     */
    private Move toMove(String notation) {
        // Characters 0 to 1 name the source square and 2 to 3 the target; the piece on the source
        // square is the one looked up.
        Position from = NotationUtil.toPosition(game.getBoard(), notation.substring(0, 2));
        Position to = NotationUtil.toPosition(game.getBoard(), notation.substring(2, 4));
        Move move = game.findMove(from.getEntity(), to);
        // Falls back to the first of the player's moves and logs both the engine's notation and
        // the move used instead.
        if (move == null) {
            List<Move> moves = game.getCurrentPlayer().getMoves();
            move = moves.get(0);
            analytics.logWrongEngineMove(game.getFen(), notation, move.notation());
        } else if (notation.endsWith("q")) {
            move = game.promoteToQueen(move);
        } else if (notation.length() > 4) {
            game.recordMove(move);
            move = game.promoteLastMove(PROMOTION_TYPES.indexOf(notation.charAt(4)));
        }
        return move;
    }

    private void finish(BoardState state, int stars) {
        game.setState(new FinishedState());
        game.stopTimer();
        // Only stars with checkmate win; checkmate or 0 stars otherwise lose, then stalemate or
        // draw: finish(STALEMATE, 2) gives stalemate, and the challenge limit's finish(CHECK, 0)
        // gives lost.
        boolean won = stars > 0 && state == BoardState.CHECKMATE;
        String result = won ? "win" : state == BoardState.CHECKMATE || stars == 0 ? "lost"
                : state == BoardState.STALEMATE ? "stalemate" : "draw";
        statistics.setResult(result);
        showSubtitle(new FinishedState());
        if (won) {
            view.playWinSound();
        } else if (challenge != null && stars == 0) {
            view.playChallengeFailedSound();
        } else {
            view.playLossSound();
        }
        if (challenge != null) {
            // A finished game is not continued, so its save is cleared; challenge stars go to
            // progress, classic stars are stored only when higher than the level's best.
            challengeSaves.clear();
            progress.saveResult(challenge.getId(), stars);
            analytics.logChallengeEnd(challenge.getId(), result, game.getHintCount(), game.getUndoCount(),
                    game.getElapsedTime(), game.getSerializedMoves());
            view.showChallengeSummary(stars, game.getMoveCount(), challenge.getSolutionMoveCount(), state);
        } else {
            classicSaves.clear();
            if (stars > levelStats.loadLevel(level).getStars()) {
                levelStats.saveLevel(level, new LevelStars(stars));
            }
            analytics.logGameEnd(level, result, game.getHintCount(), game.getUndoCount(), game.getElapsedTime(),
                    game.getSerializedMoves());
            view.showLevelSummary(stars, level, game.getUndoCount(), state);
        }
    }

    private void startClassic(String fen) {
        challenge = null;
        startFen = fen;
        // The level is stored before the game is created, and the save right after lets
        // continueGame pick this game up.
        statistics.setGameLevel(level);
        play(gameFactory.createGame(false, side, level, fen));
        save();
    }

    private void startChallenge() {
        startFen = challenge.getFen();
        side = challenge.getColor();
        level = challenge.getLevel();
        // A saved challenge is continued only if it started from this challenge's FEN; any other
        // save is discarded.
        GameSave save = challengeSaves.hasSave() ? challengeSaves.load() : null;
        if (save != null && save.getGameFen().equals(startFen)) {
            play(gameFactory.createGame(false, side, level, startFen, save.getMoves(), save.getPlayersFen(),
                    save.getTime(), save.getUndoCount(), save.getHintCount()));
        } else {
            challengeSaves.clear();
            play(gameFactory.createGame(false, side, level, startFen));
        }
        // The solution length sets the game's time control and the move counters on screen.
        game.setTimeControl(challenge.getSolutionMoveCount());
        view.setSolutionMoveCount(challenge.getSolutionMoveCount());
        view.setCurrentMoveNumber(game.getMoveCount());
    }

    private void play(ChessGame newGame) {
        show(newGame);
        started = true;
        hinting = false;
        replayAsked = false;
        view.clearHints();
        // A restored game that is already over gets the finished state and no turn; resume still
        // restarts the timer and redraws.
        if (game.isGameOver()) {
            game.setState(new FinishedState());
        } else {
            nextTurn();
        }
        resume();
    }

    private void show(ChessGame newGame) {
        if (game != null) {
            // The old game's pending work is cancelled before it is replaced.
            game.cancelPending();
        }
        game = newGame;
        if (boardView != null) {
            boardView.setGame(game);
        }
    }

    /**
     * Keeps the game under way, to be continued later; a pawn waiting for its piece is not saved.
     */
    private void save() {
        // Nothing is saved before play, while a promotion waits or once the game is over, when
        // finish clears the save instead.
        if (!started || promoting || game.isGameOver()) {
            return;
        }
        GameSave save = new GameSave(startFen, game.getSerializedMoves(), startFen, level, side,
                game.getElapsedTime(), game.getUndoCount(), game.getHintCount());
        (challenge != null ? challengeSaves : classicSaves).save(save);
    }

    /**
     * The subtitle tells whose turn it is, and again on a new view of the same game.
     */
    private void showSubtitle(GameState state) {
        subtitle = state;
        view.updateSubtitle(state, true);
    }

    private void refreshBoard() {
        // With no view attached there is nothing to redraw.
        if (boardView != null) {
            boardView.invalidate();
        }
    }
}
