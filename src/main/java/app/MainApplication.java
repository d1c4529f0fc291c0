package app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The app's Application: fills ActivityHolder.
 */
public class MainApplication extends Application implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onCreate() {
        super.onCreate();
        ActivityHolder.appContext = this;
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityHolder.topActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (ActivityHolder.topActivity == activity) {
            ActivityHolder.topActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
