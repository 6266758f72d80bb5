package settings;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The app's configuration from config.properties; a key with no value gives the key back, or null. */
public final class ConfigValues {

    private static final Properties VALUES = new Properties();

    static {
        // An IOException here fails class initialisation, so every later use of ConfigValues fails
        // too.
        try (InputStream in = ConfigValues.class.getResourceAsStream("/config.properties")) {
            VALUES.load(in);
        } catch (final IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getString(final String key, final boolean keyIfMissing) {
        // The empty default means a key set to an empty value falls back exactly like an absent
        // key.
        final String value = VALUES.getProperty(key, "");
        if (value.isEmpty()) {
            return keyIfMissing ? key : null;
        }
        return value;
    }
}
