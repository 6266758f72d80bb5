/*
 * Shares one AppPreferences and one UserStore across the app, both built at class load.
 */
package com.yudu.androidreader;

import settings.AppPreferences;
import settings.UserStore;

/** Hands out the app's one AppPreferences and the UserStore built on it. */
public final class Reader {

    private static final AppPreferences PREFERENCES = new AppPreferences();
    /**
     * This must stay below PREFERENCES: static fields initialise in order, so swapping them would
     * hand UserStore a null.
     */
    private static final UserStore USER_STORE = new UserStore(PREFERENCES);

    public static AppPreferences getPreferences() {
        return PREFERENCES;
    }

    public static UserStore getUserStore() {
        return USER_STORE;
    }
}
