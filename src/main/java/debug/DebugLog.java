/*
 * Passes debug messages straight to Log.d under the caller's tag.
 */
package debug;

import android.util.Log;

/**
 * Debug logging over android.util.Log.
 */
public class DebugLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
