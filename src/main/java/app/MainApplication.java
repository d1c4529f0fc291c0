/*
 * Runs once per process. onCreate stores the context, subscribes to every activity's lifecycle and
 * installs the cast plugin before any activity exists. After that, only the resume, pause, start
 * and stop callbacks do work.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.galvivo.plugin.cast.CastPlugin;
import com.ss.android.socialbase.downloader.d.d;

/**
 * The app's Application: fills ActivityHolder, loads the cast plugin and tells the downloader's
 * status tracker when the app goes to the background (its last started activity stops) or comes
 * back.
 */
public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {

    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so ActivityHolder.getContext(), which SpStore and CacheManager read, returns
        // this from here on.
        ActivityHolder.appContext = this;
        registerActivityLifecycleCallbacks(this);
        CastPlugin.install();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityHolder.topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only when the paused activity is still the recorded one, so another activity's
        // resume is not undone.
        if (ActivityHolder.topActivity == activity) {
            ActivityHolder.topActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step from 0 to 1 calls it. When one activity opens another, the new one starts
        // before the old one stops, so the count goes 1, 2, 1 and nothing flips.
        if (startedActivities++ == 0) {
            d.d().setBackground(false);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--startedActivities == 0) {
            d.d().setBackground(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
