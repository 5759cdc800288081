/*
 * Keeps one lazily created instance over the private "app_settings" preferences, shared by every
 * caller. The first-launch flag is stored under a key name that is itself saved under
 * "first_launch_key", so putKey must run before putBoolean. isInitialized then reads the flag
 * under whichever name was last chosen or restored. The instrument program and the two timestamps
 * are plain reads and writes that default to 0 when absent.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings file: the first-launch flag and time, the picked instrument (the sound
 * the piano loads) and when the background-music list was last read.
 */
public class AppSettings {
    private static AppSettings instance;
    private final SharedPreferences preferences;
    private String key;

    private AppSettings(Context context) {
        // Taking the application context means the singleton never holds on to the activity or
        // service that first asked for it.
        preferences = context.getApplicationContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
        // Restores the key name from an earlier run, so isInitialized works without a new putKey
        // call.
        key = preferences.getString("first_launch_key", null);
    }

    public static synchronized AppSettings getInstance(Context context) {
        if (instance == null) instance = new AppSettings(context);
        return instance;
    }

    /** Whether the first-launch values have been written. */
    public boolean isInitialized() {
        // Is false when no key name has been chosen yet, even if a flag was written under some
        // other name.
        return key != null && preferences.getBoolean(key, false);
    }

    /** Selects the key that the next putBoolean writes. */
    public void putKey(String key) {
        this.key = key;
        preferences.edit().putString("first_launch_key", key).apply();
    }

    public void putBoolean(boolean value) {
        // Writes under the name last given to putKey or restored in the constructor.
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putLong(long time) {
        preferences.edit().putLong("last_update_time", time).apply();
    }

    public long getLastUpdateTime() {
        return preferences.getLong("last_update_time", 0);
    }

    public long getLastLoadTime() {
        return preferences.getLong("last_load_time", 0);
    }

    public void setLastLoadTime(long time) {
        preferences.edit().putLong("last_load_time", time).apply();
    }

    /** The General MIDI program of the picked instrument. */
    public int getInstrument() {
        return preferences.getInt("instrument", 0);
    }

    public void setInstrument(int program) {
        preferences.edit().putInt("instrument", program).apply();
    }

    public int getSoundSetting() {
        // Returns the same stored value as getInstrument.
        return getInstrument();
    }
}
