package pl.garmerex.chess.resources;

import com.aardingw.chess.queen.R;

/**
 * The attribute sets the custom views read with obtainStyledAttributes. BoardPickerView reads its
 * preview images at index 0; ImagePickerPreferenceStyle holds the tint colour at index 0 and the
 * preview images at index 1 (see res/values/attrs.xml).
 */
public final class Styleables {
    public static final int[] BoardPickerView = R.styleable.BoardPickerView;
    public static final int[] ImagePickerPreferenceStyle = R.styleable.ImagePickerPreferenceStyle;

    private Styleables() {
    }
}
