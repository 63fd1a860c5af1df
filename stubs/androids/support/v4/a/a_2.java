// Stands in for the support library's ContextCompat: hands on to the platform Context.
package androids.support.v4.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class a_2 {

    public static Drawable a(Context context, int drawableRes) {
        return context.getDrawable(drawableRes);
    }

    public static int c(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
