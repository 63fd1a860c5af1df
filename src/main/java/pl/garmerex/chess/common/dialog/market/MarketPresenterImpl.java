/*
 * Drives the market dialog's view from billing and ad state. start registers this presenter as an
 * ad visibility listener and sets the ad button from current availability. onShown and onHidden
 * then keep the button updated, until stop unregisters the listener. Each load price method sends
 * its own SKU details query and, on an OK response, pushes the price of each matching SKU to the
 * view; a non-OK response leaves the view untouched. The purchase and ad methods forward single
 * calls to MarketBilling.
 */
package pl.garmerex.chess.common.dialog.market;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import pl.garmerex.chess.common.ads.listener.AdVisibilityListener;
import pl.garmerex.chess.common.analytics.AnalyticsTracker;

import java.util.List;

public class MarketPresenterImpl implements AdVisibilityListener, MarketContract.MarketPresenter {
    private final MarketContract.MarketView view;
    private final MarketBilling billing;
    private final AnalyticsTracker tracker;

    public MarketPresenterImpl(MarketContract.MarketView view, MarketBilling billing, AnalyticsTracker tracker) {
        this.view = view;
        this.billing = billing;
        this.tracker = tracker;
    }

    @Override
    public void start() {
        // Registering before reading availability means a visibility change that follows the check
        // still reaches onShown or onHidden.
        billing.addAdVisibilityListener(this);
        // With a rewarded ad loaded, the ad button is enabled with no spinner. Otherwise it stays
        // disabled and loading until onShown or onHidden is called.
        boolean adAvailable = billing.isRewardedAdAvailable();
        view.setPlayAdLoading(!adAvailable);
        view.setPlayAdEnabled(adAvailable);
    }

    @Override
    public void refreshHintCount() {
        view.setRewardedHintCount(billing.getHintCount());
    }

    @Override
    public void buyPremium() {
        billing.launchPremiumPurchase();
    }

    @Override
    public void buyHints() {
        billing.launchHintsPurchase();
    }

    @Override
    public void buyBestHints() {
        billing.launchBestHintsPurchase();
    }

    @Override
    public void watchAd() {
        billing.showRewardedAd();
    }

    @Override
    public void loadPrices() {
        // Despite its name, this fetches nothing: it only logs that the market dialog was shown.
        // Prices come from the three load price methods.
        tracker.logMarketDialogShown();
    }

    @Override
    public void loadPremiumPrice() {
        billing.requestPremiumDetails(new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> details) {
                if (billing.isOkResponse(responseCode)) {
                    // Every SKU in the list is checked. If more than one matches, each sets the
                    // price and the last one stays shown; if none matches, the price view is left
                    // as it was.
                    for (SkuDetails d : details) {
                        if (billing.isPremiumSku(d.getSku())) {
                            view.setPremiumPrice(d.getPrice());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadHintsPrice() {
        billing.requestHintsDetails(new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> details) {
                if (billing.isOkResponse(responseCode)) {
                    for (SkuDetails d : details) {
                        if (billing.isHintsSku(d.getSku())) {
                            view.setHintsPrice(d.getPrice());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadHintsBestPrice() {
        billing.requestBestHintsDetails(new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> details) {
                if (billing.isOkResponse(responseCode)) {
                    for (SkuDetails d : details) {
                        if (billing.isBestHintsSku(d.getSku())) {
                            view.setHintsBestPrice(d.getPrice());
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onShown() {
        view.setPlayAdEnabled(true);
        view.setPlayAdLoading(false);
    }

    /**
     * Both callbacks hide the spinner, but onHidden also disables the button, which stays disabled
     * until onShown fires.
     */
    @Override
    public void onHidden() {
        view.setPlayAdEnabled(false);
        view.setPlayAdLoading(false);
    }

    @Override
    public void stop() {
        billing.removeAdVisibilityListener(this);
    }
}
