/*
 * Implements ConfigProvider with mostly fixed answers: flags, counts, delays and limits are
 * constants written into each getter, so they never change at runtime. Only getChallengePack
 * consults the ConfigSource passed to the constructor, so that source decides which challenge pack
 * names exist. Callers can read any getter in any order, since none of them depends on another
 * call having happened first.
 */
package pl.garmerex.chess.common.config;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RemoteConfigValues implements ConfigProvider {

    private com.google.firebase.remoteconfig.FirebaseRemoteConfig firebaseConfig;
    private Map map;
    private ConfigSource configSource;

    public RemoteConfigValues(ConfigSource configSource) {
        this.configSource = configSource;
    }

    @Override
    public void addListener(ConfigListener listener) {
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public long getMinSeconds() {
        return 0;
    }

    @Override
    public long getMaxSeconds() {
        return 0;
    }

    @Override
    public boolean isDebug() {
        return false;
    }

    @Override
    public long getStartDelay() {
        return 0;
    }

    @Override
    public long getRetryLimit() {
        return 3;
    }

    @Override
    public boolean isRateAppEnabled() {
        return true;
    }

    @Override
    public boolean isEnabledForNewUsers() {
        return true;
    }

    @Override
    public long getLevelOneCount() {
        return 1;
    }

    @Override
    public long getLevelTwoCount() {
        return 1;
    }

    @Override
    public long getLevelThreeCount() {
        return 1;
    }

    @Override
    public long getLevelFourCount() {
        return 1;
    }

    @Override
    public long getLevelFiveCount() {
        return 1;
    }

    @Override
    public long getLevelSixCount() {
        return 1;
    }

    @Override
    public long getLevelSevenCount() {
        return 1;
    }

    @Override
    public long getMaxChallenges() {
        return 10;
    }

    @Override
    public long getChallengeCount() {
        return 7;
    }

    @Override
    public long getDaysToCheck() {
        return 7;
    }

    @Override
    public String getChallengePack(long number) {
        // For number 3 the key is challenge_pack_3. The source's map is fetched again on every
        // call. A missing key gives null, and a value that is not a String makes the cast throw
        // ClassCastException.
        String key = "challenge_pack_" + number;
        return (String) configSource.getValues().get(key);
    }

    @Override
    public boolean isDisabled() {
        return false;
    }

    @Override
    public long getMinInterval() {
        return 0;
    }

    @Override
    public long getMaxCount() {
        return 0;
    }

    private long getDelaySeconds(boolean immediate) {
        // An immediate request gets no delay. Otherwise the delay is 24 hours, which TimeUnit
        // converts to 86400 seconds.
        if (immediate) return 0;
        return TimeUnit.HOURS.toSeconds(24);
    }

}
