/*
 * Shows one board preview image at a time from an array resource named by the previewImages XML
 * attribute, with previous and next buttons that step through it in a loop. Construction inflates
 * the layout, finds the child views, wires the buttons, reads the image ids and shows the current
 * one, in that order, since each step needs what the one before it set up. The position lives in
 * styleIndex, which the click handlers, updatePreview and setCurrentBoardStyle share; only button
 * clicks report a change to the listener.
 */
package pl.garmerex.chess.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aardingw.chess.queen.R;

public class BoardPickerView extends LinearLayout {
  private Button previousButton;
  private Button nextButton;
  private ImageView previewImage;
  private int styleIndex=0;
  private int[] previewImageIds;
  /**
   * Null-object default so the click handlers can call it without a null check; the setter turns a
   * null argument back into this.
   */
  private OnBoardStyleChangedListener styleChangedListener= OnBoardStyleChangedListener.NONE;

  public BoardPickerView(Context context) {
    super(context);
    init(context,null);
  }

  public BoardPickerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context,attrs);
  }

  public BoardPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context,attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public BoardPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context,attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    inflate(context, R.layout.view_board_picker, this);
    int padding = getResources().getDimensionPixelSize(R.dimen.picker_padding);
    setPadding(0,padding,0,padding);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER_HORIZONTAL);

    // In the layout editor the view stops after inflating and padding, so no view lookup or
    // resource reading runs there.
    if (isInEditMode()){
      return;
    }

    findViews();
    setListeners();
    loadAttributes(context, attrs);
    updatePreview();
  }

  private void findViews() {
    previousButton = findViewById(R.id.negativeButton);
    nextButton = findViewById(R.id.positiveButton);
    previewImage = findViewById(R.id.board_preview);
  }

  private void setListeners() {
    previousButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Java's % keeps the sign of the left operand, so stepping back from 0 gives -1: with 4
        // images, (0-1)%4 is -1, and adding 4 wraps it to 3.
        styleIndex=(styleIndex-1)%previewImageIds.length;
        if (styleIndex<0){
          styleIndex+=previewImageIds.length;
        }
        updatePreview();
        styleChangedListener.onStyleChanged(styleIndex);
      }
    });
    nextButton.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Wraps forward: with 4 images, index 3 becomes (3+1)%4 = 0.
        styleIndex=(styleIndex+1)%previewImageIds.length;
        updatePreview();
        styleChangedListener.onStyleChanged(styleIndex);
      }
    });
  }

  private void loadAttributes(Context context, AttributeSet attrs) {
    if (attrs==null){
      return;
    }
    TypedArray typedArray = null;
    try{
      typedArray = context.obtainStyledAttributes(attrs,R.styleable.BoardPickerView);
      readPreviewImageIds(typedArray);
    } finally{
      if (typedArray!=null){
        typedArray.recycle();
      }
    }
  }

  private void readPreviewImageIds(TypedArray typedArray) {
    // -1 means the attribute was not set.
    int resId = typedArray.getResourceId(R.styleable.BoardPickerView_previewImages, -1);
    if (resId==-1){
      throw new IllegalStateException("You have to set previewImages attribute");
    }
    // The attribute points at an array resource; each entry's drawable id is copied out, and an
    // entry that is not a resource yields 0.
    typedArray = typedArray.getResources().obtainTypedArray(resId);
    previewImageIds=new int[typedArray.length()];

    for (int i=0; i<typedArray.length(); i++){
      int styleId = typedArray.getResourceId(i,0);
      previewImageIds[i]=styleId;
    }

    // Recycles only the nested array; the styled attributes passed in are recycled by
    // loadAttributes in its finally block.
    typedArray.recycle();
  }

  private void updatePreview(){
    // Any index at or past the end falls back to the first image, e.g. setCurrentBoardStyle(7)
    // with 4 images shows image 0.
    if (styleIndex>=previewImageIds.length){
      styleIndex=0;
    }

    previewImage.setImageResource(previewImageIds[styleIndex]);
  }

  public void setOnBoardStyleChangedListener(OnBoardStyleChangedListener listener){
    this.styleChangedListener = listener!=null?listener: OnBoardStyleChangedListener.NONE;
  }

  /**
   * Moves the preview without calling the listener.
   */
  public void setCurrentBoardStyle(int styleId){
    styleIndex=styleId;
    updatePreview();
  }

  public interface OnBoardStyleChangedListener {
    OnBoardStyleChangedListener NONE=new OnBoardStyleChangedListener() {
      @Override
      public void onStyleChanged(int styleId) {

      }
    };
    void onStyleChanged(int styleId);
  }
}
