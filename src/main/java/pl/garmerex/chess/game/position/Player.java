package pl.garmerex.chess.game.position;

import java.util.ArrayList;
import java.util.List;

import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.move.InvalidMove;
import pl.garmerex.chess.game.move.Move;
import pl.garmerex.chess.game.position.action.Action;
import pl.garmerex.chess.game.position.action.SelectPieceAction;

/**
 * One side of the game. The human side is active; the computer side plays at its level. A player
 * has the turn while one of its actions is enabled: ChessGame.switchTurn hands the arriving side a
 * SelectPieceAction and the leaving side a NullAction, and a chosen move keeps the turn behind a
 * TurnStartAction that takes no more input.
 */
public class Player {

    private final PieceColor color;
    private final boolean active;
    private final int level;
    private final List<Action> actions = new ArrayList<>();
    private List<Move> moves = new ArrayList<>();
    private Square selectedSquare;
    private Entity selectedEntity;
    private Square dragOrigin;
    private Move pendingMove = new InvalidMove();
    private Move lastMove = new InvalidMove();

    public Player(PieceColor color, boolean active, int level, Action action) {
        this.color = color;
        this.active = active;
        this.level = level;
        actions.add(action);
    }

    public PieceColor getColor() {
        return color;
    }

    public PieceColor getResult() {
        return color;
    }

    public boolean hasColor(PieceColor color) {
        return this.color == color;
    }

    /**
     * True for the human side, whose input the board takes.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * The side the computer plays against, that is the human one.
     */
    public boolean isOpponent() {
        return active;
    }

    public boolean hasTurn() {
        for (Action action : actions) {
            if (action.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    public boolean isPlaying() {
        return hasTurn();
    }

    public boolean isHumanTurn() {
        return active && hasTurn();
    }

    /**
     * The level the computer side searches at.
     */
    public int getTimeLeft() {
        return level;
    }

    public void setAction(Action action) {
        actions.clear();
        actions.add(action);
    }

    public void addAction(Action action) {
        actions.add(action);
    }

    /**
     * Offers the square to the enabled actions in order; true when one of them takes it.
     */
    public boolean canSelect(ChessGame game, Square square) {
        for (Action action : new ArrayList<>(actions)) {
            if (action.isEnabled() && action.apply(game, this, square)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the square holds one of this side's pieces that has a legal move.
     */
    public boolean canMoveTo(Square square) {
        return square != null && square.belongsTo(color) && !getMovesFor(square.getEntity()).isEmpty();
    }

    /**
     * Picks up the piece: it becomes the selected one, and its square the drag origin.
     */
    public void removeEntity(Entity entity) {
        selectedEntity = entity;
        List<Move> entityMoves = getMovesFor(entity);
        dragOrigin = entityMoves.isEmpty() ? null : entityMoves.get(0).getFrom();
    }

    public Entity getSelectedEntity() {
        return selectedEntity;
    }

    /**
     * A null square drops the selection.
     */
    public void setSelectedSquare(Square square) {
        selectedSquare = square;
        if (square == null) {
            selectedEntity = null;
            dragOrigin = null;
        }
    }

    public Square getSelectedSquare() {
        return selectedSquare;
    }

    public Square getDragOrigin() {
        return dragOrigin;
    }

    /**
     * Drops the selection and the removable actions; a chosen move stays pending.
     */
    public void clearTurnState() {
        for (Action action : new ArrayList<>(actions)) {
            if (action.isRemovable()) {
                actions.remove(action);
            }
        }
        setSelectedSquare(null);
    }

    /**
     * Forgets the selection and the pending move; a side that has the turn takes input again.
     */
    public void reset() {
        boolean turn = hasTurn();
        clearTurnState();
        pendingMove = new InvalidMove();
        if (turn) {
            setAction(new SelectPieceAction());
        }
    }

    public Move getPendingMove() {
        return pendingMove;
    }

    public void setPendingMove(Move move) {
        pendingMove = move;
    }

    public List<Move> getMoves() {
        return moves;
    }

    public void setMoves(List<Move> moves) {
        this.moves = moves;
    }

    public List<Move> getMovesFor(Entity entity) {
        List<Move> result = new ArrayList<>();
        for (Move move : moves) {
            if (move.matchesPiece(entity)) {
                result.add(move);
            }
        }
        return result;
    }

    public Move getLastMove() {
        return lastMove;
    }

    public void setLastMove(Move move) {
        lastMove = move;
    }
}
