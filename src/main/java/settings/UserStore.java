/*
 * Looks up the signed-in user's name and subscriber token by user-suffixed keys, returning an
 * empty string for anything never stored.
 */
package settings;

/** The signed-in user and that user's details, as sign-in stored them in the app preferences. */
public class UserStore {

    private final AppPreferences preferences;

    public UserStore(final AppPreferences preferences) {
        this.preferences = preferences;
    }

    public String getCurrentUser() {
        // An empty result means no sign-in was stored.
        return preferences.getString("CurrentUser", "");
    }

    public String getUsername(final String user) {
        return preferences.getString("Username." + user, "");
    }

    public String getSubscriberToken(final String user) {
        return preferences.getString("SubscriberToken." + user, "");
    }
}
