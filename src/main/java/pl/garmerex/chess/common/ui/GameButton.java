package pl.garmerex.chess.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androids.support.v7.widget.i;

/**
 * Adds no behaviour of its own. Every constructor calls init, which is empty.
 */
public class GameButton extends i {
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
