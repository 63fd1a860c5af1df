/*
 * Extends the compat button with constructors that each call an init hook taking the context and
 * attributes; the hook does nothing, so the button behaves as a plain compat button.
 */
package pl.garmerex.chess.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import android.support.v7.widget.AppCompatButton;

public class GameButton extends AppCompatButton {
  public GameButton(Context context) {
    super(context);
    init(context, null);
  }

  public GameButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public GameButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {

  }
}
