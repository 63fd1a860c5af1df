package pl.garmerex.chess.common;

import android.graphics.drawable.Drawable;

/**
 * Tints a drawable in place with one colour.
 */
public class DrawableTinter {

    public Drawable tint(Drawable drawable, int color) {
        Drawable tinted = drawable.mutate();
        tinted.setTint(color);
        return tinted;
    }
}
