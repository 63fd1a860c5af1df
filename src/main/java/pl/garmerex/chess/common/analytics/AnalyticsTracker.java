/*
 * Turns gameplay, challenge, ad, consent, purchase, rating and retention happenings into analytics
 * event names with parameter bundles. Richer events fill a Bundle themselves and pass it to
 * sendEvent. Simple ones go through logEvent, logEventWithParam or logEventWithIntParam, which
 * each build their own bundle. Several methods derive extra event names from their arguments, such
 * as a level or a challenge number. Some map only a fixed set of input values to events and pass
 * over the rest.
 */
package pl.garmerex.chess.common.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {

    private FirebaseAnalytics firebaseAnalytics;

    public AnalyticsTracker(Context context) {
    }

    /**
     * Groups the position in fen, the len string and the error text under len_parse_error; Bundle
     * accepts null string values, so a null argument is kept as a null entry.
     */
    public void logLenParseError(String fen, String len, String error) {
        Bundle bundle = new Bundle();
        bundle.putString("fen", fen);
        bundle.putString("len", len);
        bundle.putString("error", error);
        sendEvent("len_parse_error", bundle);
    }

    public void logSaveUserHintsError() {
        logEvent("error_save_user_hints");
    }

    /**
     * Routed through logEventWithParam, so a null or empty error leaves the bundle without an
     * error key.
     */
    public void logGenerateLegalMoveError(String error) {
        logEventWithParam("generate_legal_move_error", "error", error);
    }

    public void logRetentionError(String error) {
        logEventWithParam("error_retention_event", "error", error);
    }

    public void logCurrentPlayerNotHumanError() {
        logEvent("current_player_is_not_human_error");
    }

    /**
     * Despite the error_ prefix in its name, the event carries the position and the human side of
     * the resumed challenge game.
     */
    public void logContinueChallengeGame(String fen, String humanColor) {
        Bundle bundle = new Bundle();
        bundle.putString("fen", fen);
        bundle.putString("human_color", humanColor);
        sendEvent("error_continue_challenge_game", bundle);
    }

    /**
     * Records the rejected engine move and the move put in its place, together with the position
     * they were played from.
     */
    public void logWrongEngineMove(String fen, String wrongMove, String replacementMove) {
        Bundle bundle = new Bundle();
        bundle.putString("fen", fen);
        bundle.putString("wrong_move", wrongMove);
        bundle.putString("replacement_move", replacementMove);
        sendEvent("wrong_engine_move", bundle);
    }

    /**
     * Keys hold mixed types: reverted is stored as a boolean and level as an int, and the rest are
     * strings.
     */
    public void logUserMove(String fen, String move, boolean reverted, String humanColor, int level) {
        Bundle bundle = new Bundle();
        bundle.putString("fen", fen);
        bundle.putString("move", move);
        bundle.putBoolean("reverted", reverted);
        bundle.putString("human_color", humanColor);
        bundle.putInt("level", level);
        sendEvent("user_move", bundle);
    }

    /**
     * Produces two events, the generic game_start with a level parameter and a per-level name; for
     * example, level 4 gives level_start_4.
     */
    public void logGameStart(int level) {
        logEventWithIntParam("game_start", "level", level);
        logEvent("level_start_" + level);
    }

    /**
     * After game_end, a second per-level name is chosen by result: level 3 with "win" gives
     * level_win_3, while any result other than win, draw or stalemate, such as "loss", produces
     * only game_end.
     */
    public void logGameEnd(int level, String result, int hints, int undo, long time, String len) {
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putString("result", result);
        bundle.putInt("hints", hints);
        bundle.putInt("undo", undo);
        bundle.putLong("time", time);
        bundle.putString("len", len);

        sendEvent("game_end", bundle);
        // TextUtils.equals accepts null, so a null result falls through every branch without
        // throwing.
        if (TextUtils.equals(result, "win")) {
            logEvent("level_win_" + level);
        } else if (TextUtils.equals(result, "draw")) {
            logEvent("level_draw_" + level);
        } else if (TextUtils.equals(result, "stalemate")) {
            logEvent("level_stalemate_" + level);
        }
    }

    public void logContinueGame(String fen, String humanColor, String len, int level) {
        Bundle bundle = new Bundle();
        bundle.putString("fen", fen);
        bundle.putString("human_color", humanColor);
        bundle.putString("len", len);
        bundle.putInt("level", level);
        sendEvent("continue_game", bundle);
    }

    public void logContinueEmptyGame() {
        logEvent("continue_empty_game");
    }

    public void logEnPassantDialogShown() {
        logEvent("en_passant_dialog_shown");
    }

    /**
     * The derived name joins category and display number; categoryId 2 and displayNumber 7 give
     * challenge_start_2_7, and challengeId appears only in the bundle.
     */
    public void logChallengeStart(long categoryId, int displayNumber, long challengeId) {
        Bundle bundle = new Bundle();
        bundle.putLong("challenge_id", challengeId);
        bundle.putLong("challenge_category_id", categoryId);
        bundle.putInt("challenge_display_number", displayNumber);

        sendEvent("challenge_start", bundle);
        logEvent("challenge_start_" + categoryId + "_" + displayNumber);
    }

    /**
     * Unlike logGameEnd, no follow-up event is derived from the result.
     */
    public void logChallengeEnd(long challengeId, String result, int hints, int undo, long time, String len) {
        Bundle bundle = new Bundle();
        bundle.putLong("challenge_id", challengeId);
        bundle.putString("result", result);
        bundle.putInt("hints", hints);
        bundle.putInt("undo", undo);
        bundle.putLong("time", time);
        bundle.putString("len", len);

        sendEvent("challenge_end", bundle);
    }

    public void logActionUndo() {
        logEvent("action_undo");
    }

    public void logActionHint() {
        logEvent("action_hint");
    }

    public void logActionShare() {
        logEvent("action_share");
    }

    public void logChessPremiumShow() {
        logEvent("chess_premium_show");
    }

    /**
     * The target is appended as is, so "settings" becomes click_settings and a null target becomes
     * click_null through string concatenation.
     */
    public void logClick(String target) {
        logEvent("click_" + target);
    }

    /**
     * Same naming scheme as logClick, with the product string appended after buy_.
     */
    public void logBuy(String product) {
        logEvent("buy_" + product);
    }

    public void logAdRewardedLoaded() {
        logEvent("ad_rewarded_loaded");
    }

    public void logAdRewardedStart() {
        logEvent("ad_rewarded_start");
    }

    public void logAdRewardedReward() {
        logEvent("ad_rewarded_reward");
    }

    /**
     * The code is stored as an int under the key errorCode.
     */
    public void logAdRewardedFailed(int errorCode) {
        logEventWithIntParam("ad_rewarded_failed", "errorCode", errorCode);
    }

    public void logAdInterstitialClicked() {
        logEvent("ad_interstitial_clicked");
    }

    public void logAdBannerClicked() {
        logEvent("ad_banner_clicked");
    }

    /**
     * A null or empty source leaves the event without a source parameter.
     */
    public void logConsentShow(String source) {
        logEventWithParam("consent_show", "source", source);
    }

    public void logConsentNeeded() {
        logEvent("consent_needed");
    }

    public void logConsentNotNeeded() {
        logEvent("consent_not_needed");
    }

    public void logConsentAccepted() {
        logEvent("consent_accepted");
    }

    public void logConsentFailed() {
        logEvent("consent_failed");
    }

    public void logConsentRevoke() {
        logEvent("consent_revoke");
    }

    /**
     * Only the two listed package names map to events, and any other name is ignored. packageName
     * must be non-null, because a switch on a null String throws NullPointerException.
     */
    public void logCrossPromoShow(String packageName) {
        switch (packageName) {
            case "pl.garmerex.draughts":
                logEvent("cross_draughts_show");
                return;
            case "pl.garmerex.sudoku":
                logEvent("cross_sudoku_show");
                return;
        }
    }

    /**
     * Mirrors logCrossPromoShow with install event names and the same non-null requirement.
     */
    public void logCrossPromoInstall(String packageName) {
        switch (packageName) {
            case "pl.garmerex.draughts":
                logEvent("cross_draughts_install");
                return;
            case "pl.garmerex.sudoku":
                logEvent("cross_sudoku_install");
                return;
        }
    }

    public void logChessPremiumSettings() {
        logEvent("chess_premium_settings");
    }

    public void logRateAppSettings() {
        logEvent("rate_app_settings");
    }

    public void logCrossDraughtsSettings() {
        logEvent("cross_draughts_settings");
    }

    public void logCrossDraughtsSettingsClicked() {
        logEvent("cross_draughts_settings");
    }

    public void logMarketDialogShown() {
        logEvent("market_dialog_shown");
    }

    public void logRateAppShow() {
        logEvent("rate_app_show");
    }

    public void logRateAppLike() {
        logEvent("rate_app_like");
    }

    public void logRateAppStore() {
        logEvent("rate_app_store");
    }


    /**
     * Uses the same derived naming as logChallengeStart; category 2 and display number 7 give
     * challenge_solved_2_7.
     */
    public void logChallengeSolved(long categoryId, int displayNumber) {
        logEvent("challenge_solved_" + categoryId + "_" + displayNumber);
    }

    /**
     * Only days 1 to 3 have events; day 4 or day 0 logs nothing.
     */
    public void logRetentionDay(int dayNumber) {
        switch (dayNumber) {
            case 1:
                logEvent("retention_d1");
                break;
            case 2:
                logEvent("retention_d2");
                break;
            case 3:
                logEvent("retention_d3");
                break;
        }
    }

    /**
     * Only the milestone counts listed below produce an event: a count of 10 gives game_start_10,
     * while 6 or 11 gives nothing.
     */
    public void logGameStartCount(int gameStart) {
        switch (gameStart) {
            case 1:
                logEvent("game_start_1");
                break;
            case 2:
                logEvent("game_start_2");
                break;
            case 3:
                logEvent("game_start_3");
                break;
            case 4:
                logEvent("game_start_4");
                break;
            case 5:
                logEvent("game_start_5");
                break;
            case 10:
                logEvent("game_start_10");
                break;
            case 15:
                logEvent("game_start_15");
                break;
            case 25:
                logEvent("game_start_25");
                break;
            case 50:
                logEvent("game_start_50");
                break;
            case 100:
                logEvent("game_start_100");
                break;
        }
    }

    // Events are not forwarded to any analytics backend.
    private void sendEvent(String event, Bundle bundle) {
    }

    /**
     * Builds a one-entry bundle that holds the int under the given key.
     */
    private void logEventWithIntParam(String event, String param, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(param, value);
    }

    /**
     * A null or empty value leaves the bundle empty, so the event has no parameter.
     */
    private void logEventWithParam(String event, String param, String value) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(value)) {
            bundle.putString(param, value);
        }
    }

    /**
     * Passes an empty flag name, so logEventWithFlag never adds a key for these events.
     */
    private void logEvent(String event) {
        logEventWithFlag(event, "");
    }

    /**
     * A non-empty param is stored as the long 1, marking the flag as present.
     */
    private void logEventWithFlag(String event, String param) {
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(param)) {
            bundle.putLong(param, 1);
        }
    }
}
