/*
 * Reads and writes string and boolean values in the user preferences node for this class's
 * package. Every instance shares that node, so a value written through one is read back through
 * any other.
 */
package settings;

import java.util.prefs.Preferences;

/** The values the app keeps between runs, in java.util.prefs. */
public class AppPreferences {

    private final Preferences node = Preferences.userNodeForPackage(AppPreferences.class);

    public String getString(final String key, final String defaultValue) {
        return node.get(key, defaultValue);
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return node.getBoolean(key, defaultValue);
    }

    public void putString(final String key, final String value) {
        node.put(key, value);
    }

    public void putBoolean(final String key, final boolean value) {
        node.putBoolean(key, value);
    }
}
