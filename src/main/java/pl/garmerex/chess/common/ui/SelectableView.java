/*
 * Draws a rounded outline around the view's padded area, in the accent color when selected and an
 * idle border color otherwise. Corner radius and stroke width are read from dimension resources
 * once at construction; the color is chosen again on each draw.
 */
package pl.garmerex.chess.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import android.support.v4.content.ContextCompat;

import com.aardingw.chess.queen.R;

public class SelectableView extends View {
  private final Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);
  private int cornerRadius;
  private int strokeWidth;

  public SelectableView(Context context) {
    super(context);
    initPaint();
  }

  public SelectableView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaint();
  }

  public SelectableView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initPaint();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public SelectableView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initPaint();
  }

  private void initPaint() {
    Resources resources = getResources();
    cornerRadius = resources.getDimensionPixelSize(R.dimen.selectable_corner_radius);
    strokeWidth = resources.getDimensionPixelSize(R.dimen.selectable_stroke_width);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
  }

  @Override
  public void draw(Canvas canvas) {
    // Drawing after the superclass puts the outline on top of the background.
    super.draw(canvas);
    paint.setColor(ContextCompat.getColor(getContext(),isSelected() ? R.color.accent : R.color.border_idle));
    // The rect is inset by half the stroke so the whole stroke stays inside the padding: with a 4
    // px stroke and no padding, a 100 px wide view gets edges at 2 and 98.
    canvas.drawRoundRect(new RectF(getPaddingLeft()+strokeWidth/2,getPaddingTop()+strokeWidth/2,getWidth()-getPaddingRight()-strokeWidth/2,getHeight()-getPaddingBottom()-strokeWidth/2),cornerRadius,cornerRadius,paint);
  }


}
