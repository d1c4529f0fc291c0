/*
 * Drives InstallCheckScheduler's delayed callbacks on Robolectric's paused main looper, moving its
 * clock by exact amounts to check when each callback fires and whether it reports true or false.
 * The scheduler is a shared singleton, so setUp resets the background flag and the delay config
 * before each test.
 */
package app.download;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ss.android.socialbase.downloader.d.d;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class InstallCheckSchedulerTest {

    /**
     * Each callback appends its result, so the list shows both how many callbacks fired and in
     * what order.
     */
    private final List<Boolean> results = new ArrayList<>();
    private final CheckCallback callback = results::add;
    private final InstallCheckScheduler scheduler = InstallCheckScheduler.getInstance();

    @Before
    public void setUp() {
        d.d().setBackground(false);
        AppConfig.getConfig().remove("check_an_result_delay");
    }

    /**
     * Moves the looper's clock forward by ms and runs every task due by then.
     */
    private void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    @Test
    public void defaultDelayCallsBackAfterFiveSeconds() {
        // The default is 5000 ms: nothing at 4999 ms, and the result arrives at exactly 5000.
        scheduler.checkAfterDefaultDelay(callback);
        idle(4999);
        assertEquals(0, results.size());
        idle(1);
        assertEquals("[true]", results.toString());
    }

    @Test
    public void backgroundWithoutRecentReturnGivesFalse() throws Exception {
        // The app (MainApplication) tells the tracker when its last activity stops and starts.
        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        Thread.sleep(30);
        // Pausing and stopping the only activity puts the app in the background before the 10 ms
        // check, which reports false.
        page.pause().stop();
        scheduler.checkAfterDelay(callback, 10);
        idle(10);
        // Returning to the foreground during the next delay makes that check report true, even
        // though the activity is stopped again when it fires.
        page.start();
        scheduler.checkAfterDelay(callback, 1000);
        page.stop();
        idle(1000);
        assertEquals("[false, true]", results.toString());
    }

    @Test
    public void configDelayFallsBackTo1200() throws Exception {
        // With no config value the delay is 1200 ms.
        scheduler.checkAfterConfigDelay(callback);
        idle(1199);
        assertEquals(0, results.size());
        idle(1);
        // A value of 0 also falls back to 1200, while 300 is used as given.
        AppConfig.getConfig().put("check_an_result_delay", 0);
        scheduler.checkAfterConfigDelay(callback);
        idle(1200);
        AppConfig.getConfig().put("check_an_result_delay", 300);
        scheduler.checkAfterConfigDelay(callback);
        idle(300);
        assertEquals("[true, true, true]", results.toString());
        // Null callbacks are not scheduled: a whole minute passes with no new result and no
        // exception.
        scheduler.checkAfterDelay(null, 10);
        scheduler.checkAfterConfigDelay(null);
        idle(60000); // a scheduled null callback would throw here
        assertEquals(3, results.size());
    }
}
