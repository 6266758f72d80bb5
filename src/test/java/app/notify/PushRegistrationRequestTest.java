/*
 * Exercises PushRegistrationRequest against the real preferences node. Users are signed in by
 * writing the same keys UserStore reads. Each test starts from a cleared node, so state saved in
 * one test cannot decide hasChanged in another. The expectations pin down token trimming, the JSON
 * body fields, change detection, the configured URL and the missing-key fallback.
 */
package app.notify;

import static org.junit.Assert.*;

import com.yudu.androidreader.Reader;

import java.util.prefs.Preferences;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import settings.AppPreferences;
import settings.ConfigValues;

/** The request's jobs through the real settings classes. */
public class PushRegistrationRequestTest {

    @Before
    public void clearPreferences() throws Exception {
        // This is the same node every AppPreferences instance writes to, so clearing it also
        // resets what Reader hands out.
        Preferences.userNodeForPackage(AppPreferences.class).clear();
    }

    private static void signIn(final String user, final String subscriberToken) {
        Reader.getPreferences().putString("CurrentUser", user);
        Reader.getPreferences().putString("Username." + user, user);
        Reader.getPreferences().putString("SubscriberToken." + user, subscriberToken);
    }

    @Test
    public void bodySendsSubscriberTokenElseUsername() {
        signIn("alice", "sub1");
        // " t1 " trims to t1, and the body carries the subscriber token with no username field.
        // previousToken is empty because nothing was saved.
        assertTrue(new PushRegistrationRequest(" t1 ").toJson().similar(new JSONObject("{token:t1,previousToken:'',"
                + "nodeId:sample-publication,thirdPartySubscriberToken:sub1,appVersionString:'11.6.6.1'}")));
        signIn("alice", "");
        // With an empty subscriber token, the body sends the username instead.
        assertEquals("alice", new PushRegistrationRequest("t1").toJson().get("username"));
    }

    @Test
    public void userChangeCountsOnlyWhileThereIsAToken() {
        signIn("alice", "");
        // An empty token reports no change even with a user signed in. Once t1 is saved, switching
        // to bob with the same token counts as a change.
        assertFalse(new PushRegistrationRequest("").hasChanged());
        new PushRegistrationRequest("t1").saveState();
        signIn("bob", "");
        assertTrue(new PushRegistrationRequest("t1").hasChanged());
    }

    @Test
    public void nextRequestComparesAgainstSavedState() {
        assertTrue(new PushRegistrationRequest("t1").hasChanged());
        new PushRegistrationRequest("t1").saveState();
        // The padded token trims to the saved t1, so nothing changed, while the new token t2
        // reports t1 as previousToken.
        assertFalse(new PushRegistrationRequest(" t1 ").hasChanged());
        assertEquals("t1", new PushRegistrationRequest("t2").toJson().get("previousToken"));
    }

    @Test
    public void registrationUrlFromConfigAndMissingKeyFallback() {
        assertEquals("https://push.example.com/register", PushRegistrationRequest.getRegistrationUrl());
        // An absent key comes back as itself when asked, otherwise as null.
        assertEquals("missing", ConfigValues.getString("missing", true));
        assertNull(ConfigValues.getString("missing", false));
    }

    @Test
    public void tokenUpdateFlagIsKept() {
        assertFalse(PushRegistrationRequest.isTokenUpdateNeeded());
        PushRegistrationRequest.setTokenUpdateNeeded(true);
        assertTrue(PushRegistrationRequest.isTokenUpdateNeeded());
    }
}
