/*
 * Shows the current move number next to the solution's move count. The current-move text is
 * colored from its first space to the end, in the warning color once the move number exceeds the
 * solution count and in the accent color otherwise.
 */
package pl.garmerex.chess.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v4.content.ContextCompat;

import com.aardingw.chess.queen.R;

public class MovesCounterView extends LinearLayout {
  private TextView counterView;
  private TextView solutionMoveCountView;
  private int solutionMoveCount;

  public MovesCounterView(Context context) {
    super(context);
    init(context);
  }

  public MovesCounterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public MovesCounterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public MovesCounterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.view_moves_counter, this);
    setGravity(Gravity.CENTER_HORIZONTAL);
    setOrientation(HORIZONTAL);

    findViews();
    // With solutionMoveCount still 0 here, move 0 is not greater, so the initial text takes the
    // accent color.
    setCurrentMoveNumber(0);
  }

  private void findViews() {
    counterView = findViewById(R.id.counterView);
    solutionMoveCountView = findViewById(R.id.solutionMoveCountView);
  }

  public void setSolutionMoveCount(int moveCount){
    // The stored count only affects coloring on the next setCurrentMoveNumber call; text already
    // shown keeps its color.
    this.solutionMoveCount = moveCount;
    solutionMoveCountView.setText(getContext().getString(R.string.of,moveCount));
  }

  public void setCurrentMoveNumber(int moveNumber) {
    String text = getContext().getString(R.string.move_number, moveNumber);
    SpannableString spannableString = new SpannableString(text);
    // For a solution of 3 moves, move 3 stays accent and move 4 turns to warning.
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(),moveNumber > solutionMoveCount ? R.color.warning: R.color.accent));
    // The span runs from the first space to the end, so the part before that space keeps the
    // default color.
    spannableString.setSpan(colorSpan,text.indexOf(" "),spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    counterView.setText(spannableString);
  }
}
