/*
 * Single access point over AppPreferences and a ConfigProvider. Tunables come from remote config:
 * ad delays, rate-dialog limits, hint defaults and per-game cross-promo thresholds. Counters,
 * timestamps and user settings are read from and written to preferences. The games-played count,
 * the last result and the rate status are held in memory for this instance. The constructor seeds
 * the rate, ad and remove-ads timestamps on first use so they hold the first launch time instead
 * of staying unset.
 */
package pl.garmerex.chess.common.settings;

import android.text.TextUtils;

import pl.garmerex.chess.common.config.ConfigListener;
import pl.garmerex.chess.common.config.ConfigProvider;
import pl.garmerex.chess.game.BoardStyle;

/**
 * Passes parameters between the app, its preferences and the remotely stored config.
 */
public class Statistics {
    private final ConfigProvider config;
    private final AppPreferences preferences;
    /**
     * Starts at zero for every new Statistics, whatever count was saved before.
     */
    private int gamesPlayed = 0;
    private String lastResult;
    private int rateStatus = 0;

    public Statistics(AppPreferences preferences, ConfigProvider config) {
        this.preferences = preferences;
        this.config = config;
        initCounterTime();
        initAdTime();
        initRemoveAdsTime();
    }

    /**
     * Reads the stored time with now as the default; getting now back means the key is absent. For
     * example, on a fresh install the read returns millis, so (now, 0) is written as the rate time
     * and counter.
     */
    private void initCounterTime() {
        long millis = System.currentTimeMillis();
        long rateShownTime = preferences.getRateShownTime(millis);
        if (rateShownTime == millis) {
            preferences.setRateDialogState(System.currentTimeMillis(), 0L);
        }
    }

    /**
     * Same first-use seeding for the ad time: if the key is absent, the current time is stored.
     */
    private void initAdTime() {
        long millis = System.currentTimeMillis();
        long lastTimeShown = preferences.getAdLastShowTime(millis);
        if (lastTimeShown == millis) {
            preferences.setAdLastShowTime(millis);
        }
    }

    private void initRemoveAdsTime() {
        long millis = System.currentTimeMillis();
        long lastTimeShown = preferences.getRemoveAdsLastShown(millis);
        if (lastTimeShown == millis) {
            preferences.setRemoveAdsLastShown(millis);
        }
    }

    /**
     * Each increment is also written to preferences, though the count in memory starts over at
     * zero.
     */
    public void incrementGameCounter() {
        gamesPlayed += 1;
        preferences.setGameCounter(gamesPlayed);
    }

    public int getGameCounter() {
        return gamesPlayed;
    }

    /**
     * Once markRetention has set the flag, the config maximum seconds apply; otherwise the minimum
     * seconds apply.
     */
    public long getDelayBetweenAds() {
        return preferences.getRetention() ? config.getMaxSeconds() : config.getMinSeconds();
    }

    public long getLastAdShowTime(long millis) {
        return preferences.getAdLastShowTime(millis);
    }

    public void updateAdShownTime() {
        long currentMilis = System.currentTimeMillis();
        preferences.setAdLastShowTime(currentMilis);
    }

    public long getRateDialogLimit() {
        return config.getRetryLimit();
    }

    public long getRateCounter() {
        return preferences.getRateCounter(0);
    }

    public long getRateShownTime() {
        return preferences.getRateShownTime(0);
    }

    /**
     * Held in memory only: zero until setRateStatus runs on this instance, even if an earlier
     * status was saved.
     */
    public int getRateStatus() {
        return rateStatus;
    }

    /**
     * Reads the stored counter (0 if absent), adds one and stamps the current time in the same
     * call.
     */
    public void incrementRateCounter() {
        long counter = preferences.getRateCounter(0) + 1;
        preferences.setRateDialogState(System.currentTimeMillis(), counter);
    }

    public void setRateStatus(int status) {
        this.rateStatus = status;
        preferences.setRateStatus(status);
    }

    public long getRateMinGames() {
        return config.getMinInterval();
    }

    public long getRateMinTime() {
        return config.getDaysToCheck();
    }

    public void setResult(String result) {
        lastResult = result;
    }

    /**
     * TextUtils.equals handles null, so this is false while no result has been set.
     */
    public boolean isWin() {
        return TextUtils.equals(lastResult, "win");
    }

    /**
     * A missing board picker falls back to code 0.
     */
    public BoardStyle getDifficulty() {
        int index = preferences.getBoardPicker(0);
        return BoardStyle.fromCode(index);
    }

    public void setBoardPicker(int mode) {
        preferences.setBoardPicker(mode);
    }

    public boolean isHighlightPieces() {
        return preferences.getHighlightPieces();
    }

    public boolean isSoundsOn() {
        return preferences.getSoundsOn(true);
    }

    /**
     * These cross-promo calls need one of the two package names registered in AppPreferences; any
     * other type finds no counter.
     */
    public long getCrossPromoShownCount(String gameType) {
        return preferences.getCrossPromo(gameType).getImpressionCount();
    }

    public int getCrossPromoCounter(String gameType) {
        return preferences.getCrossPromo(gameType).getSessionCount();
    }

    public long getCrossPromoLastShown(String gameType) {
        return preferences.getCrossPromo(gameType).getLastShownTime();
    }

    public void setCrossPromoStatus(String gameType, int status) {
        preferences.setCrossPromoStatus(gameType, status);
    }

    public void clearCrossPromo(String gameType) {
        preferences.clearCrossPromo(gameType);
    }

    /**
     * Draughts reads config level one and sudoku level two; any other type gets 18, and a null
     * type throws in the switch.
     */
    public long getGameMinutes(String gameType) {
        switch (gameType) {
            case "pl.garmerex.draughts":
                return config.getLevelOneCount();
            case "pl.garmerex.sudoku":
                return config.getLevelTwoCount();
            default:
                return 18;
        }
    }

    /**
     * Same mapping with config levels three and four, falling back to 5.
     */
    public long getGameRetryLimit(String gameType) {
        switch (gameType) {
            case "pl.garmerex.draughts":
                return config.getLevelThreeCount();
            case "pl.garmerex.sudoku":
                return config.getLevelFourCount();
            default:
                return 5;
        }
    }

    public boolean isGameCompleted(String gameType) {
        switch (gameType) {
            case "pl.garmerex.draughts":
                return config.isEnabled();
            case "pl.garmerex.sudoku":
                return config.isDisabled();
            default:
                return false;
        }
    }

    public void setScoreListener(ConfigListener remoteScores) {
        config.addListener(remoteScores);
    }

    public boolean isTutorialShown() {
        return config.isEnabledForNewUsers();
    }

    /**
     * Requires both config flags to be true.
     */
    public boolean isRemoveAdsOffered() {
        return config.isEnabledForNewUsers() && config.isRateAppEnabled();
    }

    public long getRemoveAdsLastShown() {
        return preferences.getRemoveAdsLastShown(0);
    }

    public long getRemoveAdsMinDays() {
        return config.getMaxChallenges();
    }

    public long getRemoveAdsCounter() {
        return preferences.getRemoveAdsCounter(0);
    }

    /**
     * Stamps now as the last shown time before raising the stored counter by one.
     */
    public void incrementRemoveAdsCounter() {
        preferences.setRemoveAdsLastShown(System.currentTimeMillis());
        long counter = getRemoveAdsCounter();
        preferences.setRemoveAdsCounter(counter + 1);
    }

    public long getRequiredGamesForRate() {
        return config.getLevelFiveCount();
    }

    /**
     * Any status other than 5 stores false for personalized ads.
     */
    public void setAdsConsentStatus(int status) {
        preferences.setAdsConsentStatus(status);
        // status 5 turns personalized ads on
        preferences.setPersonalizedAds(status == 5);
    }

    public int getAdsConsentStatus() {
        return preferences.getAdsConsentStatus();
    }

    /**
     * When no hint count is stored, the default is the config retry limit cast to int.
     */
    public int getUserHints() {
        int defaultHints = (int) config.getRetryLimit();
        return preferences.getUserHints(defaultHints);
    }

    /**
     * Commits synchronously and returns whether the write succeeded, not whether hints remain.
     */
    public boolean setUserHints(int hints) {
        return preferences.hasUserHints(hints);
    }

    /**
     * Writes the config retry limit as the new hint count.
     */
    public void resetUserHints() {
        setUserHints((int) config.getRetryLimit());
    }

    public void setGameLevel(int level) {
        preferences.setGameLevel(level);
    }

    /**
     * The level defaults to 1 when never saved.
     */
    public int getGameLevel() {
        return preferences.getGameLevel(1);
    }

    public int getAdIntervalGames() {
        return (int) config.getChallengeCount();
    }

    public int getAdIntervalTime() {
        return (int) config.getStartDelay();
    }

    public void setUserUsedHint(boolean hintUsed) {
        preferences.setUserUsedHint(hintUsed);
    }

    public boolean hasUserUsedHint() {
        return preferences.getUserUsedHint(false);
    }

    public int getGameLevelLimit() {
        return (int) config.getRetryLimit();
    }

    public void clearRetention() {
        preferences.setRetention(false);
    }

    public void markRetention() {
        preferences.setRetention(true);
    }
}
