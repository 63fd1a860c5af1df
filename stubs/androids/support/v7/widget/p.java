// Stands in for the support library's AppCompatImageButton: the platform ImageButton.
package androids.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class p extends ImageButton {

    public p(Context context) {
        super(context);
    }

    public p(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public p(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
