/*
 * Shows the in-app store as a dialog and acts as the view side of the market contract. bindViews
 * fills in the static labels and caches the widgets. setListeners makes each purchase button
 * dismiss the dialog and then ask the presenter to act. onActivityCreated builds the presenter
 * from the component registry and starts the lookups. The presenter calls back through the set
 * methods to toggle the ad button and reveal prices, and onDismiss stops it and reports
 * MARKET_CLOSED to the parent fragment.
 */
package pl.garmerex.chess.common.dialog.market;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.aardingw.chess.queen.R;

import pl.garmerex.chess.common.dialog.ChessDialog;
import pl.garmerex.chess.common.dialog.action.DialogAction;
import pl.garmerex.chess.common.ui.GameButton;
import pl.garmerex.chess.di.ComponentRegistry;
import pl.garmerex.chess.game.GameCallbacks;

/**
 * Store dialog for premium, two hint packs and a rewarded-ad hint. Views are bound in onViewCreated
 * and the presenter is created in onActivityCreated, so click handlers and view setters rely on
 * both having run.
 */
public class MarketDialog extends ChessDialog implements MarketContract.MarketView {
    /**
     * initMarket is called on this in onActivityCreated and clearMarket in onDestroy, so the
     * market component is read only between those two calls.
     */
    private final ComponentRegistry component = new ComponentRegistry();
    private GameButton closeButton;
    private GameButton buyPremiumButton;
    private TextView premiumPriceView;
    private ViewAnimator premiumPriceAnimator;
    private GameButton buyHintsButton;
    private TextView hintsPriceView;
    private ViewAnimator hintsPriceAnimator;
    private GameButton buyBestHintsButton;
    private TextView hintsBestPriceView;
    private ViewAnimator hintsBestPriceAnimator;
    private GameButton playAdButton;
    private TextView rewardedHintCountView;
    private ProgressBar playAdProgressBar;
    private MarketContract.MarketPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_market, container, false);
    }

    @SuppressWarnings("AnonymousInnerClassMayBeStatic")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setListeners();
    }

    private void bindViews(final View view) {
        closeButton = view.findViewById(R.id.closeMarketButton);

        Context context = getContext();
        // The two bonus strings are joined on separate lines, with the second bonus first, to form
        // the premium description.
        final String chessPremiumBonuses = String.format("%s\n%s",
                context.getResources().getString(R.string.chess_premium_bonus_2),
                context.getResources().getString(R.string.chess_premium_bonus_1));
        TextView chessPremiumDescriptionView = view.findViewById(R.id.chessPremiumDescription);
        chessPremiumDescriptionView.setText(chessPremiumBonuses);

        buyPremiumButton = view.findViewById(R.id.buyPremiumButton);
        premiumPriceView = view.findViewById(R.id.premiumPriceView);
        premiumPriceAnimator = view.findViewById(R.id.premiumPriceViewAnimator);

        buyHintsButton = view.findViewById(R.id.buyHintsButton);
        hintsPriceView = view.findViewById(R.id.hintsPriceView);
        TextView hintCountView = view.findViewById(R.id.hintCountView);
        // The count shown comes from an integer resource, not from the SKU details, and only the
        // hint word is lowercased here.
        hintCountView.setText(getString(R.string.dialog_market_hints,
                getResources().getInteger(R.integer.market_dialog_hints_count),
                getResources().getString(R.string.action_hint).toLowerCase()));
        hintsPriceAnimator = view.findViewById(R.id.hintsPriceViewAnimator);

        buyBestHintsButton = view.findViewById(R.id.buyHintsBestPriceButton);
        hintsBestPriceView = view.findViewById(R.id.hintsBestPriceView);
        TextView hintsBestCountView = view.findViewById(R.id.hintCountBestPriceView);
        // Here toLowerCase applies to the whole formatted label, count and hint word together.
        hintsBestCountView.setText(getString(R.string.dialog_market_hints,
                getResources().getInteger(R.integer.market_dialog_hints_best_price_count),
                getResources().getString(R.string.action_hint)).toLowerCase());
        hintsBestPriceAnimator = view.findViewById(R.id.hintsBestPriceViewAnimator);

        rewardedHintCountView = view.findViewById(R.id.rewardedVideoHintCountView);
        playAdButton = view.findViewById(R.id.playAdButton);
        playAdProgressBar = view.findViewById(R.id.playAdProgressBar);
    }

    private void setListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // Each purchase handler dismisses first and then calls the presenter. The presenter field
        // stays set after dismissal, so the call still reaches it even though onDismiss stops the
        // presenter's ad listening.
        buyPremiumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                presenter.buyPremium();
            }
        });
        playAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                presenter.watchAd();
            }
        });
        buyHintsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                presenter.buyHints();
            }
        });
        buyBestHintsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                presenter.buyBestHints();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initMarket receives this dialog as the view the presenter will drive, and it must run
        // before getMarketComponent is read.
        component.initMarket(getActivity(), this);
        presenter = component.getMarketComponent().getMarketPresenter();
        // start runs before the price lookups, so the ad button reflects current availability
        // right away. Each load call sends its own request, so the three prices can arrive in any
        // order.
        presenter.loadPrices();
        presenter.start();
        presenter.refreshHintCount();
        presenter.loadPremiumPrice();
        presenter.loadHintsPrice();
        presenter.loadHintsBestPrice();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    @Override
    public void setPlayAdEnabled(boolean enabled) {
        playAdButton.setEnabled(enabled);
    }

    @Override
    public void setPlayAdLoading(boolean visibility) {
        playAdProgressBar.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRewardedHintCount(int count) {
        // The label reuses the market hint string with the live count. For example, a count of 3
        // yields that string formatted with 3 and the lowercased hint word, which is then embedded
        // in the watch-ad text.
        String hintCountLabel = getString(R.string.dialog_market_hints,
                count,
                getResources().getString(R.string.action_hint).toLowerCase());
        String watchAdText = getString(R.string.dialog_market_watch_ad, hintCountLabel);

        Spannable string = new SpannableString(watchAdText);
        // Everything after the first comma gets the highlight color. With a text such as "Watch, 3
        // hints" the comma is at 5, so the span runs from 6 to 14. With no comma, indexOf gives
        // -1, the start becomes 0 and the whole text is highlighted.
        int additionalCountStartPos = watchAdText.indexOf(",") + 1;
        string.setSpan(new ForegroundColorSpan(android.support.v4.content.ContextCompat.getColor(getContext(),
                R.color.highlight)),
                additionalCountStartPos, watchAdText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rewardedHintCountView.setText(string);
    }

    @Override
    public void setPremiumPrice(String price) {
        premiumPriceView.setText(price);
        // showNext moves the animator to its next child and wraps after the last one. A second
        // callback for the same price would therefore move it on again, back to the first child if
        // there are only two.
        premiumPriceAnimator.showNext();
    }

    @Override
    public void setHintsPrice(String price) {
        hintsPriceView.setText(price);
        hintsPriceAnimator.showNext();
    }

    @Override
    public void setHintsBestPrice(String price) {
        hintsBestPriceView.setText(price);
        hintsBestPriceAnimator.showNext();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The presenter is stopped before the game screen hears that the market closed. Whatever
        // getParentFragment() returns must implement GameCallbacks.GameScreen, or the cast throws.
        super.onDismiss(dialog);
        // In MarketPresenterImpl, stop unregisters the ad visibility listener, so onShown and
        // onHidden no longer reach this dialog's views after dismissal.
        presenter.stop();
        ((GameCallbacks.GameScreen) getParentFragment()).showDialog(DialogAction.MARKET_CLOSED);

    }

    @Override
    public void onDestroy() {
        // Releases the theme state that init set up in onActivityCreated, before super.onDestroy() runs.
        component.clearMarket();
        super.onDestroy();
    }

    /**
     * Takes no arguments. Everything the dialog needs comes from the component set up in
     * onActivityCreated.
     */
    public static MarketDialog newInstance() {
        return new MarketDialog();
    }
}
