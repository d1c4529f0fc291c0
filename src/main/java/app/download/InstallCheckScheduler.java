/*
 * Lazily created singleton that registers itself as a listener with d.d() and records when hc()
 * fires. It answers delayed checks by posting a task on DelayedExecutor that reports to the
 * callback whether d.d().b() is false or an hc() event came within the delay.
 */
package app.download;

import com.ss.android.socialbase.downloader.d.d;

import app.config.AppConfig;

import app.executor.DelayedExecutor;

public class InstallCheckScheduler implements d.d_2 {

    /**
     * Written by hc() and read by the posted check tasks; while it is 0 (no hc() yet), the
     * elapsed-time test is true for any realistic delay.
     */
    private long lastActiveTime = 0L;

    private InstallCheckScheduler() {
        d.d().d(this);
    }

    private static class Holder {
        private static InstallCheckScheduler instance = new InstallCheckScheduler();
    }

    public static InstallCheckScheduler getInstance() {
        return Holder.instance;
    }

    public void checkAfterDefaultDelay(final CheckCallback callback) {
        checkAfterDelay(callback, 5000L);
    }

    public void checkAfterDelay(final CheckCallback callback, final long delay) {
        if (callback == null) return;
        DelayedExecutor.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                // false only when b() holds and the last hc() event is older than the delay
                if (d.d().b() && (System.currentTimeMillis() - lastActiveTime > delay)) {
                    callback.onCheckResult(false);
                    return;
                }
                callback.onCheckResult(true);
            }
        }, delay);
    }

    public void checkAfterConfigDelay(final CheckCallback callback) {
        if (callback == null) return;
        int delay = AppConfig.getConfig().optInt("check_an_result_delay", 1200);
        // Zero or negative config values fall back to 1200 ms, so a configured 0 becomes a 1200 ms
        // delay.
        if (delay <= 0) delay = 1200;
        checkAfterDelay(callback, delay);
    }

    @Override
    public void b() {

    }

    @Override
    public void hc() {
        lastActiveTime = System.currentTimeMillis();
    }
}
