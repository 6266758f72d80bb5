/*
 * True only for a non-null string with at least one character.
 */
package util;

/** String checks shared by the app. */
public final class StringHelper {

    public static boolean isNotEmpty(final String value) {
        return value != null && !value.isEmpty();
    }
}
