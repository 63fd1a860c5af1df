// Stands in for the support library's ContextCompat: hands on to the platform Context.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
