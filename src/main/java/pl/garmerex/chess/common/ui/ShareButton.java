/*
 * Inflates a layout holding an image button and stacks it vertically, centered. Click listeners
 * set on this container are passed to the inner image button, so the listener fires only for taps
 * on that button.
 */
package pl.garmerex.chess.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.aardingw.chess.queen.R;

public class ShareButton extends LinearLayout {
  private ImageButton imageButton;

  public ShareButton(Context context) {
    super(context);
    init(context);
  }

  public ShareButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ShareButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ShareButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.view_share_button, this);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);

    // Looked up right after inflating; setOnClickListener relies on it being set.
    imageButton = findViewById(R.id.imageButton);
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    imageButton.setOnClickListener(listener);
  }

}
