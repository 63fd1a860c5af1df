/*
 * Shows a horizontal row of star images inflated from view_stars, with the first N drawn as active
 * and the rest as inactive. Every constructor calls init, so the star children exist before
 * setStarCount runs. setStarCount first repaints every star as inactive and then lights the
 * leading ones.
 */
package pl.garmerex.chess.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aardingw.chess.queen.R;

public class StarsView extends LinearLayout {

    public StarsView(Context context) {
        super(context);
        init(context);
    }

    public StarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StarsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StarsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_stars, this);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setStarCount(int stars) {
        resetStars();
        // The count is clamped to the number of inflated children, so 7 on a five-star row lights
        // all 5. A zero or negative count leaves every star inactive because the loop never runs.
        stars = Math.min(getChildCount(), stars);
        for (int i = 0; i < stars; i++) {
            ImageView star = (ImageView) getChildAt(i);
            star.setImageResource(R.drawable.star_active);
        }
    }

    private void resetStars() {
        for (int i = 0; i < getChildCount(); i++) {
            ImageView star = (ImageView) getChildAt(i);
            star.setImageResource(R.drawable.star_notactive);
        }
    }
}
