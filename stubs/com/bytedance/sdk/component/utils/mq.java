/*
 * Stand-in for the outside SDK's logger (not the real SDK): writes to android.util.Log.
 */
package com.bytedance.sdk.component.utils;

import android.util.Log;

public class mq {

    public static void c(String tag, String msg) {
        Log.i(tag, msg);
    }
}
