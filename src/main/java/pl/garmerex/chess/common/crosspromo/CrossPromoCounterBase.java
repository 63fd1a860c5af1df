/*
 * Keeps the session count, last-shown time and impression count for one preference key, stored
 * together as one underscore-joined string. The constructor loads the record, and on a first run
 * stamps the current time and saves it. recordImpression and setSessionCount update the fields in
 * memory, then save through the caller's editor.
 */
package pl.garmerex.chess.common.crosspromo;

import android.content.SharedPreferences;

import java.util.Locale;

abstract class CrossPromoCounterBase {

    private final String preferenceKey;

    private long lastShownTime;
    private int sessionCount;
    private long impressionCount;

    CrossPromoCounterBase(String preferenceKey, SharedPreferences preferences) {
        this.preferenceKey = preferenceKey;
        String defaultValue = defaultValue();
        load(preferences, defaultValue);
        // A stored or default time of 0 is replaced by now, so time since last shown counts from
        // first construction.
        if (lastShownTime == 0) {
            lastShownTime = System.currentTimeMillis();
            save(preferences.edit());
        }
    }

    public void save(SharedPreferences.Editor editor) {
        String value = serialize();
        editor.putString(preferenceKey, value).apply();
    }

    private void load(SharedPreferences preferences, String defaultValue) {
        // Expects three numeric fields: "3_5000_2" gives 3 sessions, time 5000 and 2 impressions.
        // Fewer fields, or fields that are not numbers, make this throw.
        String[] values = preferences.getString(preferenceKey, defaultValue).split("_");
        sessionCount = Integer.parseInt(values[0]);
        lastShownTime = Long.parseLong(values[1]);
        impressionCount = Integer.parseInt(values[2]);
    }

    private String defaultValue() {
        return String.format(Locale.ENGLISH, "%d_%d_%d", 0, 0, 0);
    }

    private String serialize() {
        // Locale.ENGLISH keeps the digits ASCII, so load can parse whatever is written here.
        return String.format(Locale.ENGLISH, "%d_%d_%d",
                sessionCount,
                lastShownTime,
                impressionCount
        );
    }

    public long getLastShownTime() {
        return lastShownTime;
    }

    public int getSessionCount() {
        return sessionCount;
    }

    public long getImpressionCount() {
        return impressionCount;
    }

    public void recordImpression(SharedPreferences.Editor editor) {
        impressionCount++;
        lastShownTime = System.currentTimeMillis();
        save(editor);
    }

    public void setSessionCount(int sessionCount, SharedPreferences.Editor editor) {
        this.sessionCount = sessionCount;
        save(editor);
    }
}
