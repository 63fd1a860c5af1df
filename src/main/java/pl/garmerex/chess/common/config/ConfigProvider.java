/*
 * Getters over the app's remote settings, grouped by name into timing, level, challenge and
 * rate-app values, plus addListener to register a ConfigListener.
 */
package pl.garmerex.chess.common.config;

/**
 * The app's remote settings. RemoteConfigValues implements this interface.
 */
public interface ConfigProvider {

    void addListener(ConfigListener listener);

    boolean isEnabled();

    long getMinSeconds();

    long getMaxSeconds();

    boolean isDebug();

    long getStartDelay();

    long getRetryLimit();

    boolean isRateAppEnabled();

    boolean isEnabledForNewUsers();

    long getLevelOneCount();

    long getLevelTwoCount();

    long getLevelThreeCount();

    long getLevelFourCount();

    long getLevelFiveCount();

    long getLevelSixCount();

    long getLevelSevenCount();

    long getMaxChallenges();

    long getChallengeCount();

    long getDaysToCheck();

    /**
     * Looks up a challenge pack by its number, passed as a long like the count getters.
     */
    String getChallengePack(long number);

    boolean isDisabled();

    long getMinInterval();

    long getMaxCount();
}
