/*
 * A single shared instance that reads and writes long values in the private preferences file
 * "sp_store".
 */
package app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key-value store over SharedPreferences.
 */
public class SpStore {

    private static final SpStore INSTANCE = new SpStore();

    public static SpStore getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on every call through ActivityHolder, so it works only after
     * MainApplication.onCreate has set the context.
     */
    private SharedPreferences prefs() {
        return ActivityHolder.getContext().getSharedPreferences("sp_store", Context.MODE_PRIVATE);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }
}
