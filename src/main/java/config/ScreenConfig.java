/*
 * A process-wide singleton that stores integer screen settings in the private "screen_config"
 * preferences file.
 */
package config;

import android.content.Context;

import app.ActivityHolder;

/**
 * The saved screen settings (SharedPreferences).
 */
public class ScreenConfig {

    private static final ScreenConfig INSTANCE = new ScreenConfig();

    public static ScreenConfig getInstance() {
        return INSTANCE;
    }

    public void put(String key, int value) {
        // apply() writes to disk in the background, while the preferences object holds the new
        // value at once.
        ActivityHolder.getContext().getSharedPreferences("screen_config", Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }
}
