/*
 * Builds the JSON body that registers a device's push token, and decides whether a registration is
 * needed by comparing the current token, username and subscriber token with the values last saved
 * in app preferences. The constructor snapshots both the current and the saved values. hasChanged
 * compares them, toJson fills device info and builds the payload, and saveState overwrites the
 * saved values with the current ones so the next instance compares against them.
 */
package app.notify;

import com.yudu.androidreader.Reader;

import org.json.JSONException;
import org.json.JSONObject;

import settings.AppPreferences;
import settings.ConfigValues;
import settings.UserStore;
import util.StringHelper;

/**
 * Encapsulates a user registration request sent to a push notifications Server.
 */

public class PushRegistrationRequest {

    private String token;

    private String previousToken;
    private String nodeId;
    private String appVersion;
    private String username;
    private String lastRecordedUsername;
    private String subscriberToken;
    private String lastRecordedSubscriberToken;

    public PushRegistrationRequest(final String token) {
        final AppPreferences settings = Reader.getPreferences();
        final UserStore userSettings = Reader.getUserStore();
        // The token must be non-null here; trimming means a value that differs only by surrounding
        // whitespace matches the saved one.
        this.token = token.trim();
        previousToken = settings.getString("FirebaseInstanceId", "");
        username = userSettings.getUsername(userSettings.getCurrentUser());
        lastRecordedUsername = settings.getString("FirebaseLastRecordedUsername", "");
        subscriberToken = userSettings.getSubscriberToken(userSettings.getCurrentUser());
        lastRecordedSubscriberToken = settings.getString("FirebaseLastRecordedSubscriberToken", "");
    }

    public static String getRegistrationUrl() {
        final String url = ConfigValues.getString("notificationsRegistrationUrl", true);
        // The key itself comes back when no value is configured
        if ("notificationsRegistrationUrl".equals(url)) {
            // Null tells callers that no registration URL is configured.
            return null;
        }
        return url;
    }

    public static boolean isTokenUpdateNeeded() {
        return Reader.getPreferences().getBoolean("FirebaseInstanceIdTokenNeedsUpdate", false);
    }

    public static void setTokenUpdateNeeded(final boolean updateNeeded) {
        Reader.getPreferences().putBoolean("FirebaseInstanceIdTokenNeedsUpdate", updateNeeded);
    }

    public void loadDeviceInfo() {
        nodeId = ConfigValues.getString("publication", true);
        appVersion = "11.6.6.1";
    }

    public JSONObject toJson() {
        final JSONObject data = new JSONObject();
        // Device info is loaded on every call, so nodeId and appVersion are set even if the caller
        // never called loadDeviceInfo.
        loadDeviceInfo();
        try {
            data.put("token", token);
            if (previousToken != null) {
                data.put("previousToken", previousToken);
            }
            data.put("nodeId", nodeId);
            // Only one user identifier is sent, and a non-empty subscriber token takes precedence
            // over the username.
            if (StringHelper.isNotEmpty(subscriberToken)) {
                data.put("thirdPartySubscriberToken", subscriberToken);
            } else if (StringHelper.isNotEmpty(username)) {
                data.put("username", username);
            }
            if (StringHelper.isNotEmpty(appVersion)) {
                data.put("appVersionString", appVersion);
            }
        } catch (final JSONException e) {
        }
        return data;
    }

    public boolean hasChanged() {
        // Example: if the token stays "abc" but the username goes from "b" to "a", the user data
        // has changed and the result is true. An empty token with no token change returns false
        // even if the user changed.
        final boolean userDataChanged = !(username.equals(lastRecordedUsername)
                && subscriberToken.equals(lastRecordedSubscriberToken));
        return !token.equals(previousToken) || (StringHelper.isNotEmpty(token) && userDataChanged);
    }

    public void saveState() {
        Reader.getPreferences().putString("FirebaseInstanceId", token);
        Reader.getPreferences().putString("FirebaseLastRecordedUsername", username);
        Reader.getPreferences().putString("FirebaseLastRecordedSubscriberToken", subscriberToken);
    }
}
