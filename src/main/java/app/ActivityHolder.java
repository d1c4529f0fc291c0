/*
 * Two static slots shared across the app: topActivity is null while no activity is resumed, and
 * getContext() returns null until appContext is set.
 */
package app;

import android.app.Activity;
import android.content.Context;

/**
 * The resumed activity and the application, kept up to date by MainApplication.
 */
public class ActivityHolder {

    public static Activity topActivity;
    static Context appContext;

    public static Context getContext() {
        return appContext;
    }
}
