/*
 * One shared instance owns a Handler on the main looper. postDelayed queues a task there, so it
 * runs on the main thread no sooner than delay milliseconds later.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread after a delay.
 */
public class DelayedExecutor {

    private static final DelayedExecutor INSTANCE = new DelayedExecutor();

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static DelayedExecutor getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable task, long delay) {
        handler.postDelayed(task, delay);
    }
}
