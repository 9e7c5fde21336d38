/*
 * Wraps a SharedPreferences instance with string and long accessors. Each put opens its own editor
 * and calls commit, so the value is written before the call returns. Reads return "" or 0 for a
 * missing key, which look the same as those values stored.
 */
package unnamed;

import android.content.SharedPreferences;

public class PreferencesStore {

    private SharedPreferences preferences;

    public PreferencesStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.commit();

    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();

    }

    public long getLong(String key) {
        return preferences.getLong(key, 0);

    }
}
