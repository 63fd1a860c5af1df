/*
 * Decodes an image resource and scales it to a size-by-size square without bilinear filtering; a
 * non-square source is stretched.
 */
package pl.garmerex.chess.common.settings;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {
    public static Bitmap loadScaledBitmap(Resources resources, int id, int size) {
        Bitmap bitmap = BitmapFactory.decodeResource(resources, id);
        return Bitmap.createScaledBitmap(bitmap, size, size, false);
    }
}
