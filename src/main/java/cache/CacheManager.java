/*
 * Reads back lists that were stored as JSON strings in SharedPreferences.
 */
package cache;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import app.ActivityHolder;

/**
 * JSON cached under a key in a store (SharedPreferences named by the type).
 */
public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Looks up key in the private preferences file named type; a missing key gives null, not an
     * empty list. The parameterized TypeToken makes Gson build clazz objects as elements rather
     * than generic maps.
     */
    public <T> List<T> getList(String key, Class<T> clazz, String type) {
        String json = ActivityHolder.getContext().getSharedPreferences(type, Context.MODE_PRIVATE).getString(key, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
