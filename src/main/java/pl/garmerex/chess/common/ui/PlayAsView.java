/*
 * Lets the user pick white or black with two buttons whose selected states mirror the stored
 * color. Each click sets playerColor and calls updateSelection, which marks only the matching
 * button, so one choice shows at a time. No listener is called; callers read the choice with
 * getPlayerColor.
 */
package pl.garmerex.chess.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.game.position.PieceColor;

public class PlayAsView extends LinearLayout {
  private Button whiteButton;
  private Button blackButton;
  /**
   * White by default; init shows that default by selecting the white button.
   */
  private PieceColor playerColor= PieceColor.WHITE;

  public PlayAsView(Context context) {
    super(context);
    init(context);
  }

  public PlayAsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public PlayAsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PlayAsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.view_play_as, this);
    int padding = getResources().getDimensionPixelSize(R.dimen.picker_padding);
    setPadding(0,padding,0,padding);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);

    // In the layout editor the view returns before looking up the buttons, so no selection state
    // is set there.
    if (isInEditMode()){
      return;
    }

    findViews();
    setListeners();
    updateSelection();
  }

  private void findViews() {
    whiteButton = findViewById(R.id.whiteButton);
    blackButton = findViewById(R.id.blackButton);
  }

  private void setListeners() {
    whiteButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        playerColor =PieceColor.WHITE;
        updateSelection();
      }
    });
    blackButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
       playerColor =PieceColor.BLACK;
        updateSelection();
      }
    });
  }

  private void updateSelection(){
    // Both flags are rewritten on every call, so the button chosen earlier is deselected.
    whiteButton.setSelected(playerColor == PieceColor.WHITE);
    blackButton.setSelected(playerColor == PieceColor.BLACK);
  }

  public PieceColor getPlayerColor() {
    return playerColor;
  }
}
