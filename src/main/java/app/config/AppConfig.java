/*
 * getConfig returns the same static JSONObject every time, so whatever one caller puts into it,
 * every caller sees.
 */
package app.config;

import org.json.JSONObject;

/**
 * The app's remote config: one shared object, empty until it is filled.
 */
public class AppConfig {

    private static final JSONObject CONFIG = new JSONObject();

    public static JSONObject getConfig() {
        return CONFIG;
    }
}
