/*
 * Draws the board and turns touches into board squares. onDraw layers the style's board image, the
 * highlights gathered by the game's BoardRenderer, the pieces, target dots, the dragged piece
 * under the finger and a status banner. onTouchEvent maps touch coordinates to column and row,
 * mirrored when the game's flip mode is on, reports press and release to the listener and tracks
 * whether the finger left the pressed square.
 */
package pl.garmerex.chess.game.board.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.game.BoardStyle;
import pl.garmerex.chess.game.ChessGame;
import pl.garmerex.chess.game.GameBoard;
import pl.garmerex.chess.game.Square;
import pl.garmerex.chess.game.board.BoardRenderer;
import pl.garmerex.chess.game.entity.Entity;
import pl.garmerex.chess.game.move.Move;
import pl.garmerex.chess.game.position.PieceColor;

/**
 * Draws the game's board in the chosen style with its pieces, the last move, the selected piece,
 * its legal targets when highlighting is on, a pending hint move and a king in check. Touches are
 * passed on as board squares; the board is turned round when the player plays black.
 */
public class BoardView extends View {

    /**
     * Indexed by piece type: slot 0 is unused, so types 1 to 6, pawn to king as BoardProvider
     * numbers them, index directly.
     */
    private static final int[] LIGHT_PIECES = {0, R.drawable.pawn_light, R.drawable.knight_light,
            R.drawable.bishop_light, R.drawable.rook_light, R.drawable.queen_light, R.drawable.king_light};
    private static final int[] DARK_PIECES = {0, R.drawable.pawn_dark, R.drawable.knight_dark,
            R.drawable.bishop_dark, R.drawable.rook_dark, R.drawable.queen_dark, R.drawable.king_dark};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private ChessGame game;
    private BoardStyle boardStyle = BoardStyle.CLASSIC;
    private boolean highlight = true;
    private String statusText = "";
    /**
     * NONE stands in for a missing listener, so touches need no null check before a presenter
     * attaches or after it detaches.
     */
    private Listener listener = Listener.NONE;
    /**
     * Holds -1 until the first press.
     */
    private int pressedColumn = -1;
    private int pressedRow = -1;
    private boolean dragging;
    private float dragX;
    private float dragY;

    public BoardView(Context context) {
        super(context);
    }

    public BoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGame(ChessGame game) {
        this.game = game;
        invalidate();
    }

    public void setBoardStyle(BoardStyle boardStyle) {
        this.boardStyle = boardStyle;
        invalidate();
    }

    public void setHighlight(boolean highlight) {
        // No redraw here; the new setting shows on the next draw, which onDialogHidden asks for
        // right after setting it.
        this.highlight = highlight;
    }

    public void setListener(Listener listener) {
        this.listener = listener == null ? Listener.NONE : listener;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText == null ? "" : statusText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The view is made square on its smaller side; when that side measures 0 the larger one is
        // used.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) {
            size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(size, size);
    }

    private int cellSize() {
        // Integer division: a 1085 px view gives 135 px cells and a 1080 px board, leaving a 5 px
        // strip.
        return Math.min(getWidth(), getHeight()) / 8;
    }

    private boolean flipped() {
        return game != null && game.getFlipMode();
    }

    private void cellRect(int column, int row) {
        int cell = cellSize();
        // Flipped, column 0 is drawn on the right and row 0 at the bottom; onTouchEvent reverses
        // the same mapping.
        int x = flipped() ? 7 - column : column;
        int y = flipped() ? 7 - row : row;
        rect.set(x * cell, y * cell, (x + 1) * cell, (y + 1) * cell);
    }

    private void fill(Canvas canvas, Square square, int color) {
        // Skips null squares and off-board ones such as Position.invalid, whose column is -1.
        if (square != null && square.getColumn() >= 0) {
            cellRect(square.getColumn(), square.getRow());
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawRect(rect, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int cell = cellSize();
        // The board image is drawn on every pass, even when no game is set.
        Drawable board = getContext().getDrawable(boardStyle.getImageRes());
        board.setBounds(0, 0, cell * 8, cell * 8);
        board.draw(canvas);
        if (game == null) {
            return;
        }
        BoardRenderer renderer = game.getRenderer();
        Move lastMove = renderer.getLastMove();
        if (lastMove.isValid()) {
            // Fills go in the order last move, hint, selection, check, so a later one paints over
            // an earlier one on a shared square.
            fill(canvas, lastMove.getFrom(), 0x66FFEB3B);
            fill(canvas, lastMove.getTo(), 0x66FFEB3B);
        }
        Move hint = renderer.getHint();
        if (hint.isValid()) {
            fill(canvas, hint.getFrom(), 0x884FC3F7);
            fill(canvas, hint.getTo(), 0x884FC3F7);
        }
        fill(canvas, renderer.getSelected(), 0x8866BB6A);
        fill(canvas, renderer.getCheck(), 0xAAE53935);
        GameBoard gameBoard = game.getBoard();
        for (int column = 0; column < 8; column++) {
            for (int row = 0; row < 8; row++) {
                Entity entity = gameBoard.getEntityAt(column, row);
                // While dragging, the piece on the pressed square is left out here and drawn later
                // under the finger.
                if (entity != null && !(dragging && column == pressedColumn && row == pressedRow)) {
                    cellRect(column, row);
                    drawPiece(canvas, entity, rect);
                }
            }
        }
        // Target dots are drawn over the pieces, so squares with a capturable piece show them too.
        if (highlight) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x8833691E);
            for (Square target : renderer.getTargets()) {
                cellRect(target.getColumn(), target.getRow());
                canvas.drawCircle(rect.exactCenterX(), rect.exactCenterY(), cell / 6f, paint);
            }
        }
        if (dragging && pressedColumn >= 0) {
            Entity entity = gameBoard.getEntityAt(pressedColumn, pressedRow);
            if (entity != null) {
                // The dragged piece is one cell wide and centred on the finger.
                rect.set((int) dragX - cell / 2, (int) dragY - cell / 2, (int) dragX + cell / 2, (int) dragY + cell / 2);
                drawPiece(canvas, entity, rect);
            }
        }
        if (!statusText.isEmpty()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xCC000000);
            // The banner spans the full width between 3.5 and 4.5 cells from the top, across the
            // board's middle.
            canvas.drawRect(0, cell * 3.5f, cell * 8, cell * 4.5f, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(cell * 0.5f);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(statusText, cell * 4, cell * 4.2f, paint);
        }
    }

    private void drawPiece(Canvas canvas, Entity entity, Rect bounds) {
        int[] pieces = entity.getColor() == PieceColor.WHITE ? LIGHT_PIECES : DARK_PIECES;
        Drawable piece = getContext().getDrawable(pieces[entity.getType()]);
        piece.setBounds(bounds);
        piece.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int cell = cellSize();
        // Before layout the cell size is 0, and the touch is refused rather than divided by it.
        if (cell == 0) {
            return false;
        }
        // Clamped to 0 to 7, so a touch beyond the board counts as the nearest edge square.
        int x = (int) Math.min(7, Math.max(0, event.getX() / cell));
        int y = (int) Math.min(7, Math.max(0, event.getY() / cell));
        int column = flipped() ? 7 - x : x;
        int row = flipped() ? 7 - y : y;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedColumn = column;
                pressedRow = row;
                dragging = false;
                listener.onSquarePressed(column, row);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging starts once the finger reaches another square and stays on even if it
                // returns to the pressed one.
                if (column != pressedColumn || row != pressedRow) {
                    dragging = true;
                }
                dragX = event.getX();
                dragY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Dragging is cleared before the redraw, so the piece is drawn back on its square
                // while the listener decides.
                boolean dragged = dragging;
                dragging = false;
                invalidate();
                listener.onSquareReleased(column, row, dragged);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture ends the drag without telling the listener, so the press
                // alone stands.
                dragging = false;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    /**
     * Receives the squares of the board's touches.
     */
    public interface Listener {

        Listener NONE = new Listener() {
            @Override
            public void onSquarePressed(int column, int row) {
            }

            @Override
            public void onSquareReleased(int column, int row, boolean dragged) {
            }
        };

        void onSquarePressed(int column, int row);

        /**
         * dragged is true when the finger left the pressed square before it was lifted.
         */
        void onSquareReleased(int column, int row, boolean dragged);
    }
}
