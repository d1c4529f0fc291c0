/*
 * Checks whether the app may show a floating window over other apps.
 */
package util;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

public class ActivityUtils {

    /**
     * Whether this app may draw over other apps (always so before Android 6).
     */
    public static boolean canShowFloat(Activity activity) {
        // The short-circuit keeps Settings.canDrawOverlays, added in API 23, from running on older
        // versions.
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity);
    }
}
