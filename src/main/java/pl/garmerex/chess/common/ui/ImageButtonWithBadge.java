/*
 * Draws a circular badge with text over the upper right area of an image button. setBadgeCount
 * stores the text and requests a redraw; draw paints the button first, then the circle and the
 * centered text, sized by the text's length.
 */
package pl.garmerex.chess.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;

import com.aardingw.chess.queen.R;

public class ImageButtonWithBadge extends AppCompatImageButton {
  private final Rect textBounds =new Rect();
  private final Paint badgePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint badgeTextPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint emptyBadgePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
  /**
   * Empty text means no visible badge: draw then uses the transparent paint for both circle and
   * text.
   */
  private String badgeText ="";

  public ImageButtonWithBadge(Context context) {
    super(context);
    init(context);
  }

  public ImageButtonWithBadge(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ImageButtonWithBadge(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    badgePaint.setColor(Color.RED);
    badgeTextPaint.setColor(Color.WHITE);
    emptyBadgePaint.setColor(ContextCompat.getColor(context, android.R.color.transparent));
  }

  @Override
  public void draw(Canvas canvas) {
    super.draw(canvas);
    // Integer arithmetic: a 100 by 50 px button puts the center at (60, 10) with radius 10.
    float x = getWidth()*3/5;
    float y = getHeight()/5;
    canvas.drawCircle(x,y, getHeight()/5, badgeText.isEmpty()?emptyBadgePaint:badgePaint);
    badgeTextPaint.setTextSize(getBadgeTextSize(badgeText));
    badgeTextPaint.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
    // Subtracting the bounds' center from the anchor centers the glyphs on the circle's center.
    canvas.drawText(badgeText,x-textBounds.exactCenterX(), y-textBounds.exactCenterY(), badgeText.isEmpty() ?emptyBadgePaint:badgeTextPaint);
  }

  private float getBadgeTextSize(String text) {
    // Three or more characters use the small size, two the medium and one or none the large, e.g.
    // "12" is medium.
    int resId =text.length()>=3? R.dimen.badge_text_small:text.length()==2?R.dimen.badge_text_medium: R.dimen.badge_text_large;
    return getResources().getDimensionPixelSize(resId);
  }

  public void setBadgeCount(String count){
    this.badgeText =count;
    invalidate();
  }
}
