/*
 * Typed getters and setters over the default SharedPreferences, each tied to a fixed key, with
 * package-private access. Getters take a default for keys that may be absent. Every write goes
 * through one Editor created in the constructor. Writes are applied in the background, except the
 * hint count, which is committed so that its success can be returned. Cross-promo state lives in
 * CrossPromoCounter objects, one per promoted game, keyed by package name.
 */
package pl.garmerex.chess.common.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.aardingw.chess.queen.R;

import java.util.HashMap;

import pl.garmerex.chess.common.crosspromo.CrossPromoCounter;
import pl.garmerex.chess.common.crosspromo.game.CrossPromoItem;
import pl.garmerex.chess.common.crosspromo.game.DraughtsPromo;
import pl.garmerex.chess.common.crosspromo.game.SudokuPromo;

/**
 * Persistent storage for the data that the app needs.
 */
public class AppPreferences {
    /**
     * Filled only in the constructor with the draughts and sudoku counters, so a lookup with any
     * other key returns null.
     */
    private final HashMap<String, CrossPromoCounter> crossPromos = new HashMap<>(2);
    private final String adsConsentKey;
    private final SharedPreferences prefs;
    /**
     * One Editor is reused for every write; each put is followed at once by apply or commit, so no
     * change is left waiting for a later call.
     */
    private final SharedPreferences.Editor editor;

    public AppPreferences(Context context) {
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = prefs.edit();
        // The key for the personalized-ads flag comes from a string resource rather than a
        // literal.
        this.adsConsentKey = context.getString(R.string.settings_personalized_ads_key);
        registerPromo(new DraughtsPromo());
        registerPromo(new SudokuPromo());
    }

    private void registerPromo(CrossPromoItem promo) {
        // The counter gets the prefs here; its writes receive the shared editor from
        // setCrossPromoStatus and clearCrossPromo.
        CrossPromoCounter counter = new CrossPromoCounter(promo, prefs);
        crossPromos.put(promo.getPackageName(), counter);
    }

    /**
     * Highlighting defaults to on when never saved.
     */
    boolean getHighlightPieces() {
        return prefs.getBoolean("pref_highlight_pieces", true);
    }

    long getRateCounter(long defValue) {
        return prefs.getLong("rate_app_dialog_counter", defValue);
    }

    long getRateShownTime(long defValue) {
        return prefs.getLong("rate_app_dialog_shown_time", defValue);
    }

    int getBoardPicker(int defValue) {
        return prefs.getInt("pref_board_picker", defValue);
    }

    void setBoardPicker(int position) {
        saveInt("pref_board_picker", position);
    }

    boolean getSoundsOn(boolean defValue) {
        return prefs.getBoolean("pref_sounds", defValue);
    }

    /**
     * Time and counter are two separate apply calls on the same editor.
     */
    void setRateDialogState(long timeMillis, long counter) {
        saveLong("rate_app_dialog_shown_time", timeMillis);
        saveLong("rate_app_dialog_counter", counter);
    }

    void setRateStatus(int status) {
        saveInt("rate_app_dialog_status", status);
    }

    void setGameCounter(long timeMillis) {
        saveLong("current_game_counter", timeMillis);
    }

    long getAdLastShowTime(long defMillis) {
        return prefs.getLong("ad_last_show_time", defMillis);
    }

    void setAdLastShowTime(long timeNow) {
        saveLong("ad_last_show_time", timeNow);
    }

    long getRemoveAdsLastShown(long defMillis) {
        return prefs.getLong("remove_ads_last_shown_time", defMillis);
    }

    void setRemoveAdsLastShown(long timeMillis) {
        saveLong("remove_ads_last_shown_time", timeMillis);
    }

    long getRemoveAdsCounter(long defValue) {
        return prefs.getLong("remove_ads_dialog_current_counter", defValue);
    }

    void setRemoveAdsCounter(long rateCounter) {
        saveLong("remove_ads_dialog_current_counter", rateCounter);
    }

    CrossPromoCounter getCrossPromo(String gameType) {
        return crossPromos.get(gameType);
    }

    /**
     * The game type must be one of the two registered package names, or the null lookup throws.
     */
    void setCrossPromoStatus(String gameType, int status) {
        CrossPromoCounter promo = crossPromos.get(gameType);
        promo.setSessionCount(status, editor);
    }

    void clearCrossPromo(String gameType) {
        CrossPromoCounter promo = crossPromos.get(gameType);
        promo.recordImpression(editor);
    }

    void setAdsConsentStatus(int status) {
        saveInt("ads_consent_status", status);
    }

    void setPersonalizedAds(boolean personalized) {
        saveBoolean(adsConsentKey, personalized);
    }

    /**
     * The consent status defaults to 1 when never saved.
     */
    int getAdsConsentStatus() {
        return prefs.getInt("ads_consent_status", 1);
    }

    int getUserHints(int defHints) {
        return prefs.getInt("pref_user_hints", defHints);
    }

    boolean hasUserHints(int defHints) {
        // written with commit() so the caller gets the result of the write
        return commitUserHints("pref_user_hints", defHints);
    }

    void setGameLevel(int level) {
        saveInt("game_settings_last_game_level", level);
    }

    int getGameLevel(int defaultLevel) {
        return prefs.getInt("game_settings_last_game_level", defaultLevel);
    }

    boolean getUserUsedHint(boolean defaultValue) {
        return prefs.getBoolean("game_user_used_hint", defaultValue);
    }

    void setUserUsedHint(boolean usedHint) {
        saveBoolean("game_user_used_hint", usedHint);
    }

    void setRetention(boolean retention) {
        saveBoolean("game_user_d0_retention", retention);
    }

    /**
     * Retention defaults to false, which makes Statistics pick the minimum ad delay.
     */
    boolean getRetention() {
        return prefs.getBoolean("game_user_d0_retention", false);
    }

    /**
     * commit() blocks until the write finishes and returns true on success.
     */
    private boolean commitUserHints(String key, int defaultHints) {
        return editor.putInt(key, defaultHints).commit();
    }

    /**
     * apply() updates the in-memory values at once, writes to disk in the background and reports
     * no result.
     */
    private void saveInt(String boardPicker, int position) {
        editor.putInt(boardPicker, position).apply();
    }

    private void saveLong(String key, long time) {
        editor.putLong(key, time).apply();
    }

    private void saveBoolean(String key, boolean sounds) {
        editor.putBoolean(key, sounds).apply();
    }
}
