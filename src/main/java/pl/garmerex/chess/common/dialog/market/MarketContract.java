package pl.garmerex.chess.common.dialog.market;

/**
 * The market dialog and its presenter.
 */
public interface MarketContract {

    /**
     * Implemented by MarketDialog.
     */
    interface MarketView {

        void setPlayAdEnabled(boolean enabled);

        void setPlayAdLoading(boolean visibility);

        void setRewardedHintCount(int count);

        void setPremiumPrice(String price);

        void setHintsPrice(String price);

        void setHintsBestPrice(String price);
    }

    /**
     * Implemented by MarketPresenterImpl; start and stop bracket the dialog being shown.
     */
    interface MarketPresenter {

        void start();

        void stop();

        void loadPrices();

        void refreshHintCount();

        void loadPremiumPrice();

        void loadHintsPrice();

        void loadHintsBestPrice();

        void buyPremium();

        void buyHints();

        void buyBestHints();

        void watchAd();
    }
}
