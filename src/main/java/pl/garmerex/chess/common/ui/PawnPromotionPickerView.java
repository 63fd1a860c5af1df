/*
 * Offers four promotion pieces as selectable tiles and remembers the chosen one as a numeric piece
 * type code. The picker registers itself as click listener on each tile; onClick clears every
 * tile's selection, marks the tapped one and records its code, so one tile is selected at a time.
 * Callers read the choice through getSelectedEntityType and set the tile images for a side with
 * setPieceColor.
 */
package pl.garmerex.chess.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.game.position.PieceColor;

public class PawnPromotionPickerView extends LinearLayout implements View.OnClickListener{
  private SelectableView bishopButton;
  private SelectableView queenButton;
  private SelectableView rookButton;
  private SelectableView knightButton;
  // piece type codes: 2 knight, 3 bishop, 4 rook, 5 queen
  private int selectedEntityType= 5;

  public PawnPromotionPickerView(Context context) {
    super(context);
    init(context);
  }

  public PawnPromotionPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public PawnPromotionPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PawnPromotionPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.view_pawn_promotion_picker, this);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_HORIZONTAL);

    findViews();
    queenButton.setSelected(true);
    setListeners();
  }

  private void findViews() {
    bishopButton = findViewById(R.id.bishopButton);
    queenButton = findViewById(R.id.queenButton);
    rookButton = findViewById(R.id.rookButton);
    knightButton = findViewById(R.id.knightButton);
  }

  private void setListeners() {
    bishopButton.setOnClickListener(this);
    queenButton.setOnClickListener(this);
    rookButton.setOnClickListener(this);
    knightButton.setOnClickListener(this);
  }

  public void setPieceColor(PieceColor pieceColor) {
    // Any color other than WHITE, including null, gets the dark images.
    boolean isWhiteColor = (pieceColor == PieceColor.WHITE);
    bishopButton.setBackgroundResource(isWhiteColor ? R.drawable.bishop_light : R.drawable.bishop_dark);
    queenButton.setBackgroundResource(isWhiteColor ? R.drawable.queen_light : R.drawable.queen_dark);
    rookButton.setBackgroundResource(isWhiteColor?R.drawable.rook_light:R.drawable.rook_dark);
    knightButton.setBackgroundResource(isWhiteColor ? R.drawable.knight_light :R.drawable.knight_dark);
  }

  @Override
  public void onClick(View v) {
    clearSelection();
    // Clearing first and then selecting means a repeated tap on the selected tile keeps it
    // selected and the code unchanged.
    v.setSelected(true);
    if (v==bishopButton){
      selectedEntityType=3;
    } else if (v==queenButton){
      selectedEntityType=5;
    } else if (v==rookButton){
      selectedEntityType=4;
    } else if (v==knightButton){
      selectedEntityType=2;
    }
  }

  /**
   * Resets all four tiles; onClick relies on it to leave only the tapped one selected.
   */
  private void clearSelection() {
    bishopButton.setSelected(false);
    queenButton.setSelected(false);
    rookButton.setSelected(false);
    knightButton.setSelected(false);
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    //ignored
  }
  public int getSelectedEntityType(){
    return selectedEntityType;
  }
}
