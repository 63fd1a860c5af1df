/*
 * Wraps an image button with a count badge in a vertical layout and can play a shake animation on
 * the whole container. The badge text and the click listener are passed through to the inner
 * button, so the container itself takes no clicks. init builds one animator at construction, and
 * startAnimation and stopAnimation reuse it.
 */
package pl.garmerex.chess.common.ui;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.aardingw.chess.queen.R;

public class HintButton extends LinearLayout {
  private ObjectAnimator shakeAnimator;
  private ImageButtonWithBadge imageButton;

  public HintButton(Context context) {
    super(context);
    init(context);
  }

  public HintButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public HintButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public HintButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.view_hint_button, this);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);

    imageButton = findViewById(R.id.imageButton);
    // Amplitude 1 gives a rotation swing of plus or minus 3 degrees.
    shakeAnimator = createShakeAnimator(this, 1f);
  }

  public void setBadgeCount(String count){
    imageButton.setBadgeCount(count);
  }

  @Override
  public void setOnClickListener(OnClickListener listener) {
    // Forwarded so taps land on the inner button, not on the surrounding layout.
    imageButton.setOnClickListener(listener);
  }

  public void startAnimation(int loopCount){
    // A call while the animator is already started does nothing, so a running shake keeps its
    // repeat count. ObjectAnimator treats the repeat count as extra runs, so loopCount 2 plays the
    // shake three times, 7500 ms in all.
    if (!shakeAnimator.isStarted()){
      shakeAnimator.setRepeatCount(loopCount);
      shakeAnimator.start();
    }
  }

  public void stopAnimation(){
    // end() jumps to the final keyframes, leaving scale at 1 and rotation at 0 instead of freezing
    // mid-shake.
    if (shakeAnimator.isRunning()){
      shakeAnimator.end();
    }
  }

  private static ObjectAnimator createShakeAnimator(View view, float amplitude) {
    // All three tracks share the same key fractions: in the first half the view shrinks to 0.9,
    // then grows to 1.1 while rotation alternates sign from 0.1 on, and at 0.5 it is back at rest;
    // the second half holds still. With the 2500 ms duration that is 1250 ms of shaking followed
    // by 1250 ms of pause per run.
    PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.05f, 0.9f),
        Keyframe.ofFloat(0.1f, 0.9f),
        Keyframe.ofFloat(0.15f, 1.1f),
        Keyframe.ofFloat(0.2f, 1.1f),
        Keyframe.ofFloat(0.25f, 1.1f),
        Keyframe.ofFloat(0.3f, 1.1f),
        Keyframe.ofFloat(0.35f, 1.1f),
        Keyframe.ofFloat(0.4f, 1.1f),
        Keyframe.ofFloat(0.45f, 1.1f),
        Keyframe.ofFloat(0.5f, 1f),
        Keyframe.ofFloat(1f, 1f));
    PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.05f, 0.9f),
        Keyframe.ofFloat(0.1f, 0.9f),
        Keyframe.ofFloat(0.15f, 1.1f),
        Keyframe.ofFloat(0.2f, 1.1f),
        Keyframe.ofFloat(0.25f, 1.1f),
        Keyframe.ofFloat(0.3f, 1.1f),
        Keyframe.ofFloat(0.35f, 1.1f),
        Keyframe.ofFloat(0.4f, 1.1f),
        Keyframe.ofFloat(0.45f, 1.1f),
        Keyframe.ofFloat(0.5f, 1f),
        Keyframe.ofFloat(1f, 1f));
    PropertyValuesHolder rotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
        Keyframe.ofFloat(0f, 0f),
        Keyframe.ofFloat(0.05f, -3f * amplitude),
        Keyframe.ofFloat(0.1f, -3f * amplitude),
        Keyframe.ofFloat(0.15f, 3f * amplitude),
        Keyframe.ofFloat(0.2f, -3f * amplitude),
        Keyframe.ofFloat(0.25f, 3f * amplitude),
        Keyframe.ofFloat(0.3f, -3f * amplitude),
        Keyframe.ofFloat(0.35f, 3f * amplitude),
        Keyframe.ofFloat(0.4f, -3f * amplitude),
        Keyframe.ofFloat(0.45f, 3f * amplitude),
        Keyframe.ofFloat(0.5f, 0f),
        Keyframe.ofFloat(1f, 0f));
    return ObjectAnimator
        .ofPropertyValuesHolder(
            view,
            scaleX, scaleY, rotation
        )
        .setDuration(1*2500);
  }
}
