/*
 * Provides a shared frame for choice dialogs: onCreateView inflates a fixed layout with three
 * buttons, a crown icon and two ViewStubs, and onViewCreated wires them up before subclasses add
 * content. Subclasses shape the dialog through hook methods that the base reads during
 * onViewCreated: isExclusive, getTitleLayout and getDescriptionLayout. After calling
 * super.onViewCreated they fill the stubs with inflateTitle and inflateDescription. Each button
 * click is routed to an overridable handler.
 */
package pl.garmerex.chess.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;

import com.aardingw.chess.queen.R;

public abstract class ChoiceDialog extends ChessDialog {
    private ViewStub descriptionView;
    private ViewStub titleView;
    protected Button positiveButton;
    protected Button negativeButton;
    private View contentView;
    protected Button neutralButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_choice, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view.findViewById(R.id.contentView);
        negativeButton = view.findViewById(R.id.negativeButton);
        positiveButton = view.findViewById(R.id.positiveButton);
        neutralButton = view.findViewById(R.id.neutralButton);
        // The neutral button starts hidden. A subclass that wants it must make it visible after
        // calling super.onViewCreated.
        neutralButton.setVisibility(View.GONE);

        ImageView crownView = view.findViewById(R.id.crown);
        // isExclusive() is read here and again for the background, so an override should return
        // the same value on both calls.
        crownView.setVisibility(isExclusive() ? View.VISIBLE : View.GONE);

        descriptionView = view.findViewById(R.id.descriptionView);
        // The ViewStubs get their layouts here, before any subclass can inflate them, so subclasses
        // choose them by overriding getTitleLayout and getDescriptionLayout.
        descriptionView.setLayoutResource(getDescriptionLayout());
        titleView = view.findViewById(R.id.titleView);
        titleView.setLayoutResource(getTitleLayout());

        contentView.setBackgroundResource(isExclusive() ? R.drawable.popup_background_exclusive : R.drawable.popup_background);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPositiveClick(v);
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNegativeClick(v);
            }
        });

        neutralButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNeutralClick(v);
            }
        });


    }

    /**
     * Valid only after onViewCreated has run. A ViewStub inflates once, so a second call fails
     * because the stub has already left its parent.
     */
    protected <T extends View> T inflateDescription() {
        return (T) descriptionView.inflate();
    }

    /**
     * The same once-only rule applies as for inflateDescription. The cast is unchecked, so a
     * layout whose root is not a T fails with ClassCastException where the caller assigns the
     * result.
     */
    protected <T extends View> T inflateTitle() {
        return (T) titleView.inflate();
    }

    /**
     * All three button handlers default to just calling dismissAllowingStateLoss(). Overrides that
     * still want that should call super.
     */
    protected void onPositiveClick(View view) {
        dismissAllowingStateLoss();
    }

    protected void onNegativeClick(View view) {
        dismissAllowingStateLoss();
    }

    protected void onNeutralClick(View view) {
        dismissAllowingStateLoss();
    }

    protected boolean isExclusive() {
        return false;
    }

    protected int getDescriptionLayout() {
        return R.layout.dialog_description;
    }

    protected int getTitleLayout() {
        return R.layout.dialog_title;
    }
}
