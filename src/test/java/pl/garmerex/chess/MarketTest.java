/*
 * Robolectric tests of hints, the market dialog and the dialogs shown after a won game, driven
 * through AppDriver on the classic game. Each test sets consent status 5 in start and resumes the
 * mate-in-one position from a fresh save through continueFrom. Hints, billing entitlements and the
 * notification badge are read from the activity's MainComponent. In this build purchases do not
 * complete, so the hint count and the premium flag stay as they were, and the ad button in the
 * market stays disabled.
 */
package pl.garmerex.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.aardingw.chess.queen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import pl.garmerex.chess.common.ads.PremiumOfferDialog;
import pl.garmerex.chess.common.dialog.market.MarketDialog;
import pl.garmerex.chess.common.ratedialogs.RateAppDialog;
import pl.garmerex.chess.common.ratedialogs.RateQuestionDialog;
import pl.garmerex.chess.common.settings.Statistics;
import pl.garmerex.chess.di.component.MainComponent;
import pl.garmerex.chess.game.position.PieceColor;
import pl.garmerex.chess.game.save.GameSave;

/**
 * Hints, the market and the dialogs between games, through the stand-ins: unpaid billing and ads
 * that never load.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    /**
     * White rook d6 and king f6 against black king f8; d6 to d8 mates.
     */
    private static final String MATE_IN_ONE = "5k2/8/3R1K2/8/8/8/8/8 w - - 6 1";

    private AppDriver app;
    private GameFragment game;
    private MainComponent component;

    @Before
    public void start() {
        app = new AppDriver();
        game = app.classicGame();
        component = app.activity.getComponent();
        // A user who has answered the consent dialog.
        component.getStatistics().setAdsConsentStatus(5);
    }

    private void continueFrom(String fen) {
        // Level 1 with the player as white.
        component.getClassicSaves().save(new GameSave(fen, "", fen, 1, PieceColor.WHITE, 0, 0, 0));
        app.back();
        app.clickInDialog(game, R.id.continue_button);
    }

    private void pressHint() {
        app.click(game.getView().findViewById(R.id.hintButton).findViewById(R.id.imageButton));
    }

    private String text(int id) {
        return ((TextView) app.dialogView(game, id)).getText().toString();
    }

    @Test
    public void lastHintUsedThenTheHintButtonOpensTheMarket() {
        Statistics statistics = component.getStatistics();
        statistics.setUserHints(1);
        continueFrom(MATE_IN_ONE);
        pressHint();
        // The progress bar shows while the hint is searched; once hidden, the hint has been spent.
        app.waitFor(() -> game.getView().findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        assertEquals(0, statistics.getUserHints());
        // With no hints left the badge shows "+" instead of a count.
        assertEquals("+", component.getNotificationBadge().getLabel());

        // A press with no hints left opens the market instead of searching.
        pressHint();
        assertTrue(app.dialog(game) instanceof MarketDialog);
        assertFalse(app.dialogView(game, R.id.playAdButton).isEnabled());
    }

    @Test
    public void marketShowsPricesAndAPurchaseEndsUnpaid() {
        component.getStatistics().setUserHints(0);
        continueFrom(MATE_IN_ONE);
        pressHint();
        assertTrue(app.dialog(game) instanceof MarketDialog);
        assertFalse(text(R.id.premiumPriceView).isEmpty());
        assertFalse(text(R.id.hintsPriceView).isEmpty());
        assertFalse(text(R.id.hintsBestPriceView).isEmpty());

        // The purchase does not complete, so hints stay at 0 and premium stays off.
        app.clickInDialog(game, R.id.buyHintsButton);
        assertEquals(0, component.getStatistics().getUserHints());
        assertFalse(component.getBillingController().getEntitlements().isPremium());
    }

    @Test
    public void wonGameAsksForARatingAndRateOpensTheStore() {
        // A win followed by closing the summary brings up the rate question first.
        winAndCloseTheSummary();
        assertTrue(app.dialog(game) instanceof RateQuestionDialog);

        app.clickInDialog(game, R.id.positiveButton);
        assertTrue(app.dialog(game) instanceof RateAppDialog);
        app.clickInDialog(game, R.id.positiveButton);
        // The store link is a VIEW intent whose data holds the app's own package name.
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains(app.activity.getPackageName()));
    }

    /** The premium offer waits the configured ten days since the app was installed. */
    @Test
    public void premiumOfferAfterAWinComesOnceItsDaysHavePassed() {
        // The rate question answered for good, so the after-game rules pass it by.
        component.getStatistics().setRateStatus(1);
        // Two days is under the ten the offer waits, so none shows; with eleven days it does.
        installedDaysAgo(2);
        winAndCloseTheSummary();
        assertFalse(app.dialog(game) instanceof PremiumOfferDialog);

        installedDaysAgo(11);
        winAndCloseTheSummary();
        assertTrue(app.dialog(game) instanceof PremiumOfferDialog);
    }

    private void installedDaysAgo(int days) {
        // The offer's wait is measured from the remove_ads_last_shown_time preference, so setting
        // it this many days back gives that age; commit writes it before the next game starts.
        PreferenceManager.getDefaultSharedPreferences(app.activity).edit()
                .putLong("remove_ads_last_shown_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days))
                .commit();
    }

    private void winAndCloseTheSummary() {
        // Each call resumes a fresh save, so one test can win twice.
        continueFrom(MATE_IN_ONE);
        app.move(game, "d6", "d8");
        app.clickInDialog(game, R.id.closeButton);
    }
}
