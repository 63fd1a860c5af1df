/*
 * Robolectric tests of the consent dialog a new user meets at the first hint, and of the Settings
 * rows for personalised ads, premium and other games. Unlike the other tests, start sets no
 * consent status, so the first hint asks for consent. tapSetting opens Settings from the menu only
 * when it is not already shown, finds the row whose key matches the string resource, and clicks it
 * the way the list would.
 */
package pl.garmerex.chess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;

import com.aardingw.chess.queen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pl.garmerex.chess.common.ads.consent.ConsentDialog;
import pl.garmerex.chess.common.settings.Statistics;

/**
 * The consent asked of a new user, and the settings that reach the consent, the store and billing.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private AppDriver app;
    private GameFragment game;

    @Before
    public void start() {
        app = new AppDriver();
        game = app.classicGame();
    }

    private Statistics statistics() {
        return app.activity.getComponent().getStatistics();
    }

    /** Starts a new game from the menu and asks for a hint. */
    private void pressHint() {
        app.back();
        app.clickInDialog(game, R.id.new_game_button);
        app.clickInDialog(game, R.id.playGameButton);
        app.click(game.getView().findViewById(R.id.hintButton).findViewById(R.id.imageButton));
    }

    /** Opens Settings from the menu and taps the row of this preference; false when none shows. */
    private boolean tapSetting(int key) {
        // Reuses an open Settings screen, so a second call toggles the same row again.
        if (app.screen("settings_fragment") == null) {
            app.back();
            app.clickInDialog(game, R.id.settings_button);
        }
        ListView list = (ListView) app.screen("settings_fragment").getView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Each list item is a Preference, and rows are matched on their key rather than their
            // title.
            Preference row = (Preference) list.getItemAtPosition(i);
            if (row.getKey().equals(app.activity.getString(key))) {
                // performItemClick needs a row view, so the adapter builds one for this position;
                // the position also serves as the id.
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                app.idle();
                return true;
            }
        }
        // No row carries this key, as for a game the configuration does not offer.
        return false;
    }

    @Test
    public void firstHintAsksForConsentAcceptGivesTheHintAndARestartDoesNotAskAgain() {
        int hints = statistics().getUserHints();
        pressHint();
        AlertDialog alert = (AlertDialog) ((ConsentDialog) app.dialog(game)).getDialog();
        // Neutral opens a VIEW intent, and the same dialog's positive button is pressed next.
        app.click(alert.getButton(DialogInterface.BUTTON_NEUTRAL));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app.activity).getNextStartedActivity().getAction());

        app.click(alert.getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting spends one hint and runs its search; both must be done before the status is
        // read.
        app.waitFor(() -> statistics().getUserHints() == hints - 1
                && game.getView().findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        // Accepting stores 5, and the same value survives recreation, so no second question
        // follows.
        assertEquals(5, statistics().getAdsConsentStatus());
        app.recreate();
        assertEquals(5, statistics().getAdsConsentStatus());
    }

    @Test
    public void personalisedAdsOffStoresNonPersonalisedAndOnAsksAgainAtTheNextHint() {
        // A user who has accepted the consent dialog: the switch is on.
        statistics().setAdsConsentStatus(5);
        tapSetting(R.string.settings_personalized_ads_key);
        // Switching the row off stores 4.
        assertEquals(4, statistics().getAdsConsentStatus());
        // The second tap finds Settings still open and switches the row back on, which leads to
        // the next hint asking again.
        tapSetting(R.string.settings_personalized_ads_key);
        app.back();
        pressHint();
        assertTrue(app.dialog(game) instanceof ConsentDialog);
    }

    @Test
    public void premiumStartsAPurchaseThatEndsUnpaid() {
        tapSetting(R.string.settings_premium_key);
        // The purchase is logged under the Billing tag with the chess_premium product.
        assertTrue(ShadowLog.getLogsForTag("Billing").stream()
                .anyMatch(log -> log.msg.contains("chess_premium")));
        assertFalse(app.activity.getComponent().getBillingController().getEntitlements().isPremium());
    }

    @Test
    public void aGameShowsWhereTheConfigOffersItAndOpensItsStorePage() {
        // The sudoku row is not offered by the configuration, while the draughts row is and opens
        // its store page.
        assertFalse(tapSetting(R.string.settings_sudoku_key));
        assertTrue(tapSetting(R.string.settings_draughts_key));
        Intent store = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().contains("pl.garmerex.draughts"));
    }
}
