/*
 * Writes msg under tag at the info level of the system log.
 */
package com.galvivo.engineer;

import android.util.Log;

/**
 * Engineering log over android.util.Log.
 */
public class EngineerLog {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
