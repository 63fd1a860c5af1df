/*
 * Owns the board, the players, the move history and the move controller, and exposes the mutators
 * that state objects call back into. Input such as selectAt, dropAt and handleCommand hands this
 * game to the current GameState, which then uses applyMove, recordMove, switchTurn and similar
 * methods. applyMove and revertMove keep the drawn board and the move controller on the same
 * position, while the clock, scheduler and renderer handle counts, delayed commands and drawing.
 * The FEN constructor loads a position, collects the current player's moves, syncs each player's
 * last move and renders, in that order.
 */
package pl.garmerex.chess.game;

import java.util.ArrayList;
import java.util.List;

import pl.garmerex.chess.common.analytics.AnalyticsTracker;
import pl.garmerex.chess.common.analytics.EventLogger;
import pl.garmerex.chess.common.badge.Refreshable;
import pl.garmerex.chess.common.timer.Timer.TimerListener;
import pl.garmerex.chess.game.board.BoardRenderer;
import pl.garmerex.chess.game.board.BoardState;
import pl.garmerex.chess.game.board.cell.MoveResult;
import pl.garmerex.chess.game.board.position.Position;
import pl.garmerex.chess.game.command.scheduler.CommandScheduler;
import pl.garmerex.chess.game.engine.core.Command;
import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.notation.writer.MoveSerializer;
import pl.garmerex.chess.game.notation.reader.NotationReader;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.position.Player;
import pl.garmerex.chess.game.position.action.SelectPieceAction;
import pl.garmerex.chess.game.position.action.NullAction;
import pl.garmerex.chess.game.clock.Clock;
import pl.garmerex.chess.game.state.IdleState;
import pl.garmerex.chess.game.state.GameState;
import pl.garmerex.chess.game.move.InvalidMove;
import pl.garmerex.chess.game.move.Move;
import pl.garmerex.chess.game.move.MoveController;

/**
 * Holds board, players and move history. Selection, hover, drop, legal moves and commands go to
 * the current GameState, which starts as IdleState and is replaced through setState.
 */
public final class ChessGame {

    private final GameBoard board;

    private final List<Move> moveHistory;

    private final MoveController moveLogic;

    private final NotationReader notation;

    /**
     * Not final because setState swaps it; every other field is fixed at construction.
     */
    private GameState ruleSet;

    private final CommandScheduler scheduler;

    private final EventLogger logger;

    private final Clock clock;

    private final AnalyticsTracker notifier;

    private final MoveSerializer serializer;

    private final List<Player> players;

    private final BoardRenderer renderer;

    private final boolean timed;

    public ChessGame(List<Player> players, GameBoard board, List<Move>
            history, NotationReader notation, MoveController moveLogic, boolean
            timed, EventLogger logger, CommandScheduler scheduler, Clock clock, AnalyticsTracker notifier, MoveSerializer
                             serializer) {
        ruleSet = new IdleState();
        this.timed = timed;
        // Players and history are copied into new lists, so later changes to the caller's lists do
        // not reach this game. getPlayers and getMoves still return these internal lists
        // themselves.
        this.players = new ArrayList<>(players);
        this.board = board;
        this.moveHistory = new ArrayList<>(history);;
        this.moveLogic = moveLogic;
        this.notation = notation;
        this.logger = logger;
        this.scheduler = scheduler;
        this.clock = clock;
        this.notifier = notifier;
        this.serializer = serializer;
        this.renderer = new BoardRenderer(board.getSize());
    }

    public ChessGame(List<Player> players, GameBoard board, String fen,
                     NotationReader notation, MoveController moveLogic, boolean
                             timed, EventLogger logger, CommandScheduler scheduler, Clock clock, AnalyticsTracker notifier,
                     MoveSerializer
                             serializer) {
        // Starts from an empty history, so syncHistory below finds fewer than two moves and sets
        // every player's last move to InvalidMove.
        this(players, board, new ArrayList<Move>(), notation, moveLogic, timed,
                logger, scheduler, clock, notifier, serializer);
        // Order matters: moves can be collected only once the position is loaded, and
        // getCurrentPlayer inside updateState throws IllegalStateException if no player holds the
        // turn at that point.
        loadFen(fen);
        updateState();
        syncHistory();
        renderBoard();
    }

    private void loadFen(String fen) {
        notation.load(moveLogic.getFen(), fen, this);

    }

    public MoveResult selectAt(int column, int row) {
        return ruleSet.onSelect(this, column, row);
    }

    public MoveResult hoverAt(int column, int row) {
        return ruleSet.onHover(this, column, row);
    }

    public MoveResult dropAt(int column, int row) {
        return ruleSet.onDrop(this, column, row);
    }

    public Move[] getLegalMoves() {
        return ruleSet.legalMoves(this);
    }

    public void enterState(Refreshable refreshable) {
        ruleSet.onRefresh(this, refreshable);
    }

    public void applyMoveChecked(Move move, boolean animated) {
        ruleSet.applyMove(this, move, animated);
    }

    public void handleCommand(Command command) {
        ruleSet.onChange(this, command);
    }

    public GameBoard getBoard() {
        return board;
    }

    public Player getCurrentPlayer() {
        // The first player in list order whose hasTurn is true wins; callers get an exception, not
        // null, when nobody has the turn.
        for (Player player : players) {
            if (player.hasTurn()) {
                return player;
            }
        }
        throw new IllegalStateException("None of the players have turn");
    }

    public Player getNextPlayer(Player currentPlayer) {
        int index = players.indexOf(currentPlayer);
        // Wraps to the start: with two players, index 0 gives 1 and index 1 gives 0. A player not
        // in the list has index -1, which becomes 0, so the first player is returned.
        index = (index == players.size() - 1) ? 0 : index + 1;
        return players.get(index);
    }

    public Player getPlayerByColor(PieceColor color) {
        for (Player player : players) {
            if (player.hasColor(color)) {
                return player;
            }
        }
        throw new IllegalStateException("There is no player with color = " + color);
    }

    public List<Player> getPlayers() {
        return players;
    }

    public List<Move> getMoves() {
        return moveHistory;
    }

    public void applyMove(Move move) {
        int fromColumn = move.getFrom().getColumn();
        int fromRow = move.getFrom().getRow();
        Entity promotedPiece = move.promotedPiece();
        // The origin is cleared before the target is filled, so the moved piece, or its promoted
        // replacement, ends up on the target square and not on the origin.
        board.clearSquare(fromColumn, fromRow);
        // Capture removal is keyed on the captured entity rather than on a square, and it is
        // skipped when captured() is null.
        if (move.captured() != null) {
            board.removeEntity(move.captured());
        }
        Entity piece = promotedPiece == null ? move.getPiece() : promotedPiece;
        board.placeEntity(piece, move.getTo().getColumn(), move.getTo().getRow());
        moveLogic.makeMove(move);
        logger.logEvent(getClass().getSimpleName(), "applyMove - FEN = " + moveLogic.getFen());
    }

    public void revertMove(Move move) {
        int toColumn = move.getTo().getColumn();
        int toRow = move.getTo().getRow();
        // Undoes applyMove in reverse: the target is cleared and the moving piece goes back to its
        // origin, which also replaces a promoted piece with the original one.
        board.clearSquare(toColumn, toRow);
        board.placeEntity(move.getPiece(), move.getFrom().getColumn(), move.getFrom().getRow());
        Entity captured = move.captured();
        // An en passant capture goes back on the square given by enPassantSquare, because it did
        // not stand on the target; any other capture goes back on the target square.
        if (move.isEnPassant()) {
            Position enPassantSquare = move.enPassantSquare();
            board.placeEntity(captured, enPassantSquare.getColumn(), enPassantSquare.getRow());
        } else if (captured != null) {
            board.placeEntity(captured, move.getTo().getColumn(), move.getTo().getRow());
        }
        moveLogic.undoMove(move);
        logger.logEvent(getClass().getSimpleName(), "revertMove - FEN = " + moveLogic.getFen());
    }

    public void recordMove(Move move) {
        moveHistory.add(move);
    }

    public Move[] popLastMoves() {
        // Scheduled commands are cleared and the clock is told about the undo before the history
        // changes, so no delayed command runs against the shortened history.
        scheduler.clear();
        clock.onUndo();
        List<Move> results = new ArrayList<>();
        // Takes back one turn for each side. When a popped entry reports isCastling, the entry
        // before it is popped as well, so two plain moves give two results and a castle on each
        // side gives four. Callers check canUndo first, because removing from an empty list throws
        // IndexOutOfBoundsException.
        Move move1 = popMove();
        results.add(move1);
        if (move1.isCastling()) {
            Move move2 = popMove();
            results.add(move2);
        }
        Move move3 = popMove();
        results.add(move3);
        if (move3.isCastling()) {
            Move move4 = popMove();
            results.add(move4);
        }
        return results.toArray(new Move[0]);
    }

    private Move popMove() {
        return moveHistory.remove(moveHistory.size() - 1);
    }

    /**
     * Two entries is the least popLastMoves needs to take one move from each side.
     */
    public boolean canUndo() {
        return moveHistory.size() >= 2;
    }

    public void setState(GameState rules) {
        ruleSet = rules;
    }

    public List<Move> getMovesFor(Entity entity) {
        return getPlayerByColor(entity.getColor()).getMovesFor(entity);
    }

    public List<Move> getMovesForColor(PieceColor color) {
        return getPlayerByColor(color).getMoves();
    }

    /**
     * The move count rises only when the side finishing its turn is active. The leaving side gets
     * a NullAction and the arriving side an SelectPieceAction before its moves are collected. The
     * board is redrawn only for an active next player.
     */
    public void switchTurn() {
        renderer.reset();
        Player currentPlayer = getCurrentPlayer();
        Player nextPlayer = getNextPlayer(currentPlayer);
        if (currentPlayer.isActive()) {
            clock.incrementMoveCount();
        }
        currentPlayer.setAction(new NullAction());
        nextPlayer.setAction(new SelectPieceAction());
        moveLogic.collectMoves(board, nextPlayer);
        if (nextPlayer.isActive()) {
            renderBoard();
        }
    }

    public void resetTurn() {
        Player currentPlayer = getCurrentPlayer();
        Player nextPlayer = getNextPlayer(currentPlayer);
        currentPlayer.reset();
        nextPlayer.reset();
        syncHistory();
        renderBoard();
    }

    @Override
    public String toString() {
        return super.toString();
    }

    public void scheduleCommand(Command command) {
        // Uses the inactive player's time left as the first argument and derives the second from
        // it: a time of 4 gives 4 and 4 * 50 + 300 = 500. When every player is active,
        // getActiveTime is -1, which gives -1 and 250.
        scheduler.schedule(this, getActiveTime(), getActiveTime() * 50 + 300, command);
    }

    public void scheduleCommandAfter(int seconds, Command command) {
        scheduler.schedule(this, seconds, 100L, command);
    }

    public void countHint() {
        clock.onHint();
    }

    public int getActiveTime() {
        // Returns the time left of the first player that is not active, or -1 when every player is
        // active.
        for (Player player : players) {
            if (!player.isActive()) {
                return player.getTimeLeft();
            }
        }
        return -1;
    }

    public void updateState() {
        moveLogic.collectMoves(board, getCurrentPlayer());
    }

    public void renderBoard() {
        renderer.render(this, board);
    }

    public BoardRenderer getRenderer() {
        return renderer;
    }

    public Position getLastMoveTarget() {
        return moveLogic.getLastMoveTarget(board);
    }

    public boolean isTimed() {
        return timed;
    }

    public String getFen() {
        return moveLogic.getFen();
    }

    public String getSerializedMoves() {
        return serializer.serialize(moveHistory);
    }

    public PieceColor getTurnColor() {
        // Returns the color of the first active player, or WHITE when none is active. getFlipMode
        // is therefore true only when that first active player plays black.
        for (Player player : players) {
            if (player.isActive()) {
                return player.getColor();
            }
        }
        return PieceColor.WHITE;
    }

    /**
     * True when the human plays black, so the board is drawn from black's side.
     */
    public boolean getFlipMode() {
        return getTurnColor() == PieceColor.BLACK;
    }

    public BoardState getGameStatus() {
        // The checks run in a fixed priority. If the controller reports both draw and checkmate,
        // the result is DRAW, and CHECK is returned only when no ending applies.
        if (moveLogic.isDraw()) {
            return BoardState.DRAW;
        }
        if (moveLogic.isCheckmate()) {
            return BoardState.CHECKMATE;
        }
        if (moveLogic.isStalemate()) {
            return BoardState.STALEMATE;
        }
        if (moveLogic.isCheck()) {
            return BoardState.CHECK;
        }
        return BoardState.PLAYABLE;
    }

    public boolean isGameOver() {
        BoardState p = getGameStatus();
        // Only the three ending statuses count; CHECK and PLAYABLE do not.
        return p == BoardState.CHECKMATE || p == BoardState.STALEMATE ||
                p == BoardState.DRAW;
    }

    public boolean isDraw() {
        BoardState p = getGameStatus();
        return p == BoardState.STALEMATE || p == BoardState.DRAW;
    }

    public int getScore() {
        Player player = getCurrentPlayer();
        return clock.moveScore(player, getGameStatus());
    }

    public int getUndoCount() {
        return clock.undoCount();
    }

    public int getHintCount() {
        return clock.hintCount();
    }

    public long getElapsedTime() {
        return clock.elapsedTime();
    }

    public void startTimer() {
        clock.startTimer();
    }

    public long stopTimer() {
        return clock.stopTimer();
    }

    public void cancelPending() {
        scheduler.cancel();
    }

    public void resumePending() {
        scheduler.resume();
    }

    public int getMoveCount() {
        return clock.moveCount();
    }

    public Move promoteLastMove(int pieceType) {
        // When the turn holder is not active, this is only logged to analytics. The method still
        // removes the last history entry and returns the controller's promoted version of it.
        if (!getCurrentPlayer().isActive()) {
            notifier.logCurrentPlayerNotHumanError();
        }
        Move move = popMove();
        return moveLogic.promote(move, pieceType);
    }

    public Move promoteToQueen(Move move) {
        return moveLogic.promote(move, 5);
    }

    public boolean isEnPassantTarget(Position position) {
        return moveLogic.isEnPassantTarget(position);
    }

    public Move findMove(Entity active, Square target) {
        // Returns null when there is no active entity or when none of its moves ends on target. If
        // several moves do, the first in list order is returned.
        if (active == null) {
            return null;
        }
        for (Move move : getMovesFor(active)) {
            if (target.equals(move.getTo())) {
                return move;
            }
        }
        return null;
    }

    public boolean isCastling(Move move) {
        return moveLogic.isCastleLegal(move);
    }

    public Move castleRookMove(Move move) {
        return moveLogic.castle(move, board);
    }

    public boolean isPromotion(Move move) {
        return moveLogic.isPromotion(move);
    }

    public void setTimeControl(int moveCount) {
        clock.setMoveLimit(moveCount);
    }

    public void setClockListener(TimerListener listener) {
        clock.setListener(listener);
    }

    private void syncHistory() {
        // Gives each side its own most recent move. The last entry goes to its color, then a
        // backward search assigns the nearest earlier entry of the other color. With [w1, b1, w2],
        // w2 goes to white and b1 to black. Fewer than two entries resets every player to
        // InvalidMove instead, so a lone first move is not assigned.
        if (moveHistory.size() < 2) {
            resetPlayerStates();
            return;
        }
        Move lastMove = peekLastMove();
        syncMove(lastMove);
        for (int i = moveHistory.size() - 2; i >= 0; i--) {
            Move move = moveHistory.get(i);
            if (move.getPiece().getColor() != lastMove.getPiece().getColor()) {
                syncMove(move);
                break;
            }
        }
    }

    private void resetPlayerStates() {
        for (Player player : getPlayers()) {
            player.setLastMove(new InvalidMove());
        }
    }

    private Move peekLastMove() {
        return moveHistory.get(moveHistory.size() - 1);
    }

    private void syncMove(Move move) {
        getPlayerByColor(move.getPiece().getColor()).setLastMove(move);
    }
}
