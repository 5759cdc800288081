/*
 * Wraps one private SharedPreferences file named at construction. Each getter returns the stored
 * value or the given default, and each setter writes a single key in its own edit.
 */
package language;

import android.content.Context;
import android.content.SharedPreferences;

/** A SharedPreferences file with typed getters and setters. */
public class BasePreferences {
    private final SharedPreferences preferences;

    public BasePreferences(Context context, String fileName) {
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * apply writes to disk in the background, but the in-memory copy updates at once, so a getter
     * sees the new value immediately.
     */
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
