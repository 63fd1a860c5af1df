/*
 * Shows a preference row that cycles through a looping list of preview images with left and right
 * arrows and persists the chosen position as an int. Constructors given attributes set the layout,
 * make the row itself unselectable and read a required image array and an optional tint. Binding
 * looks up the views, shows the current image, tints and wires the arrows. Arrow clicks wrap the
 * index around the array ends, redraw and persist it. Instance state carries the index only when
 * the preference isn't persistent.
 */
package pl.garmerex.chess.settings.item;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.common.DrawableTinter;

public class ImagePickerPreference extends Preference implements View.OnClickListener {
	/**
	 * Drawable resource ids in XML order, filled once from the previewImages attribute.
	 */
	private int[] previewImages;
	/**
	 * Kept in range by the click wrap-around and by the reset in updatePreview.
	 */
	private int currentIndex;
	private final DrawableTinter drawableTinter = new DrawableTinter();
	/**
	 * Zero means the arrows keep their own colour.
	 */
	private int tintColor = 0;
	private ImageView previewImage;
	private ImageView leftArrow;
	private ImageView rightArrow;

	public ImagePickerPreference(Context context) {
		super(context);
	}

	public ImagePickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
	}

	public ImagePickerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttributes(context, attrs);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public ImagePickerPreference(Context context,
	                             AttributeSet attrs,
	                             int defStyleAttr,
	                             int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initAttributes(context, attrs);
	}

	/**
	 * The row is unselectable, so only the arrow clicks react to touches.
	 */
	private void initAttributes(Context context, AttributeSet attrs) {
		setLayoutResource(R.layout.preference_image_picker);
		setSelectable(false);
		readAttributes(context, attrs);
	}

	/**
	 * The finally block recycles the styled array even when loadPreviewImages throws.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		TypedArray style = null;
		try {
			style = context.obtainStyledAttributes(attrs, R.styleable.ImagePickerPreferenceStyle);
			loadPreviewImages(style);
			readTintColor(style);
		}
		finally {
			if (style != null) {
				style.recycle();
			}
		}
	}

	private void loadPreviewImages(TypedArray a) {
		// -1 marks a missing attribute, which makes construction fail with IllegalStateException.
		int previewImagesRef = a.getResourceId(R.styleable.ImagePickerPreferenceStyle_previewImages, -1);

		if (previewImagesRef == -1) {
			throw new IllegalStateException("You have to set previewImages attribute");
		}

		TypedArray images = a.getResources().obtainTypedArray(previewImagesRef);
		previewImages = new int[images.length()];

		for (int i = 0; i < images.length(); i++) {
			// An entry that isn't a resource reference gets 0.
			int image = images.getResourceId(i, 0);
			previewImages[i] = image;
		}

		images.recycle();
	}

	private void readTintColor(TypedArray a) {
		// An absent attribute yields 0, which applyTint treats as no tint.
		tintColor = a.getColor(R.styleable.ImagePickerPreferenceStyle_tintColor, 0);
	}

	@Override
	public void onBindViewHolder(PreferenceViewHolder holder) {
		super.onBindViewHolder(holder);

		previewImage = (ImageView) holder.findViewById(R.id.board_preview);
		// Runs before the arrows are fetched, since updatePreview only needs previewImage.
		updatePreview();
		leftArrow = (ImageView) holder.findViewById(R.id.arrow_left);
		rightArrow = (ImageView) holder.findViewById(R.id.arrow_right);
		applyTint();
		// The preference handles both arrows itself and onClick tells them apart by identity.
		leftArrow.setOnClickListener(this);
		rightArrow.setOnClickListener(this);
	}

	private void applyTint() {
		if (tintColor != 0) {
			drawableTinter.tint(leftArrow.getDrawable(), tintColor);
			drawableTinter.tint(rightArrow.getDrawable(), tintColor);
		}
	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v
	 * 		The view that was clicked.
	 */
	@Override
	public void onClick(View v) {
		if (v == leftArrow) {
			// Java's % keeps the dividend's sign, so with 3 images index 0 gives -1 % 3 = -1 and
			// the next line adds 3 to reach 2.
			currentIndex = (currentIndex - 1) % (previewImages.length);
			if (currentIndex < 0) {
				currentIndex = currentIndex + previewImages.length;
			}
			updatePreview();
			persistInt(currentIndex);
		}
		else if (v == rightArrow) {
			// With 3 images index 2 becomes 3 % 3 = 0, looping back to the first image.
			currentIndex = (currentIndex + 1) % previewImages.length;
			updatePreview();
			persistInt(currentIndex);
		}
	}

	private void updatePreview() {
		// Falls back to 0 when a persisted or default index lies beyond the array, such as one
		// stored from a longer image list.
		if (currentIndex >= previewImages.length) {
			currentIndex = 0;
		}
		previewImage.setImageResource(previewImages[currentIndex]);
	}

	@Override
	protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
		if (restorePersistedValue) {
			// Restores the stored index, or 0 when none is stored.
			currentIndex = getPersistedInt(0);
		}
		else {
			// Casts the default to Integer and persists it at once so later loads restore it.
			currentIndex = (Integer) defaultValue;
			persistInt(currentIndex);
		}
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		final Parcelable superState = super.onSaveInstanceState();
		// Check whether this Preference is persistent (continually saved)
		if (isPersistent()) {
			// No need to save instance state since it's persistent,
			// use superclass state
			return superState;

		}

		// Create instance of custom BaseSavedState
		final ImagePickerSavedState myState = new ImagePickerSavedState(superState);
		// Set the state's value with the class member that holds current
		// setting value
		myState.currentIndex = currentIndex;
		return myState;
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		// Check whether we saved the state in onSaveInstanceState
		if (state == null || !state.getClass().equals(ImagePickerSavedState.class)) {
			// Didn't save the state, so call superclass
			super.onRestoreInstanceState(state);
			return;

		}
		// Cast state to custom BaseSavedState and pass to superclass
		ImagePickerSavedState myState = (ImagePickerSavedState) state;
		// Restores the base preference state before applying the index.
		super.onRestoreInstanceState(myState.getSuperState());

		// Set this Preference's widget to reflect the restored state
		currentIndex = myState.currentIndex;
		// Redraws at the restored index, and updatePreview resets it to 0 if it is out of range.
		updatePreview();
	}
}
