/*
 * Static wrappers that send info and debug messages to Log under the caller's tag.
 */
package log;

import android.util.Log;

/**
 * The app's logger over android.util.Log.
 */
public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
