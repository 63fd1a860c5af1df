/*
 * Horizontal compound view pairing an icon with a title, built from an inflated layout. Every
 * constructor runs the same setup, so callers can set the icon and title right after creating the
 * view, whether from code or from XML.
 */
package pl.garmerex.chess.common.crosspromo;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aardingw.chess.queen.R;

public class CrossPromoTitleView extends LinearLayout {

    private TextView titleView;
    private ImageView iconView;

    public CrossPromoTitleView(Context context) {
        super(context);
        initViews(context);
    }

    public CrossPromoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CrossPromoTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(21)
    public CrossPromoTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates the layout into this view itself, so the icon and title views are found as its
        // children below.
        inflate(context, R.layout.view_cross_promo_title, this);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        iconView = findViewById(R.id.iconView);
        titleView = findViewById(R.id.titleView);
    }

    /**
     * Takes a drawable resource id.
     */
    public void setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setTitle(int title) {
        titleView.setText(title);
    }
}
