/*
 * A singleton that gives colours from the app's own resources, resolved against the given
 * context's theme.
 */
package skin;

import android.content.Context;

/**
 * The app's skin; there is one, the resources' own.
 */
public class SkinManager {

    private static final SkinManager INSTANCE = new SkinManager();

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public int getColor(Context context, int colorRes) {
        // Resources.getColor with a theme needs API 23 or later.
        return context.getResources().getColor(colorRes, context.getTheme());
    }
}
