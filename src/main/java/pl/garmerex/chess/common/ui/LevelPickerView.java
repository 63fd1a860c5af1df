/*
 * Lets the user step a level up or down between 1 and a settable maximum, showing the number and a
 * separate star count. Every change through the buttons, setValue or setMaxLevel goes through
 * updateView, which notifies the listener with the picker itself and then refreshes the text;
 * listeners read the new level with getValue.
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
import android.widget.TextView;

import com.aardingw.chess.queen.R;

public class LevelPickerView extends LinearLayout {
  private final int minLevel=1;
  private Button decrementButton;
  private Button incrementButton;
  private TextView levelValueView;
  private int value=minLevel;
  /**
   * Starts equal to the minimum, so the increment button has no effect until setMaxLevel raises
   * it.
   */
  private int maxLevel =minLevel;
  private StarsView starsView;
  private OnLevelChangeListener levelChangeListener= OnLevelChangeListener.NONE;

  public LevelPickerView(Context context) {
    super(context);
    init(context);
  }

  public LevelPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public LevelPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public LevelPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  private void init(Context context) {
    inflate(context, R.layout.view_level_picker, this);
    int padding = getResources().getDimensionPixelSize(R.dimen.picker_padding);
    setPadding(0,padding,0,padding);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);

    if (isInEditMode()){
      return;
    }

    findViews();
    // Runs before any listener can be registered, so only the NONE listener sees this first
    // update.
    updateView();
    setListeners();
  }

  private void updateView() {
    levelChangeListener.onLevelChanged(this);
    levelValueView.setText(String.valueOf(value));
  }

  private void findViews() {
    decrementButton = findViewById(R.id.negativeButton);
    incrementButton = findViewById(R.id.positiveButton);
    levelValueView = findViewById(R.id.levelValueView);
    starsView = findViewById(R.id.levelStarsView);
  }

  private void setListeners() {
    incrementButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // At maxLevel 5 a tap at 5 keeps 5, yet updateView still runs and notifies the listener.
        value = Math.min(value + 1, maxLevel);
        updateView();
      }
    });
    decrementButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // At level 1 a tap keeps 1 and still notifies the listener.
        value = Math.max(value - 1, minLevel);
        updateView();
      }
    });
  }

  public void setOnLevelChangeListener(OnLevelChangeListener listener) {
    levelChangeListener = listener!=null?listener: OnLevelChangeListener.NONE;
  }

  public int getValue() {
    return value;
  }

  public void setValue(int value) {
    // Stored as given; only the buttons clamp to the level range.
    this.value = value;
    updateView();
  }
  public void setMaxLevel(int maxLevel) {
    // The current value is not adjusted to the new maximum; only later increments are capped by
    // it.
    this.maxLevel = maxLevel;
    updateView();
  }
  public void setStars(int stars) {
    // Independent of the level value; nothing in this view changes the stars on its own.
    starsView.setStarCount(stars);
  }

  public interface OnLevelChangeListener{
    OnLevelChangeListener NONE=new OnLevelChangeListener() {
      @Override
      public void onLevelChanged(LevelPickerView levelPickerView) {

      }
    };
    void onLevelChanged(LevelPickerView levelPickerView);
  }
}
