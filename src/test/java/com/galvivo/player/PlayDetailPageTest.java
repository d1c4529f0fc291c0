/*
 * Tests the play detail page under Robolectric. Each test opens PlayDetailActvity with a drama
 * whose only video is a 100 s clip registered with ShadowMediaPlayer, then drives the page through
 * the PlayerController's listener, a PlayerAdapter, and that adapter's CoreVideoPlayer. Looper
 * time moved by idle() drives preparation, playback and completion, while the adapter's progress
 * timer posts from another thread and needs tick() to wait for it. The test registers itself on
 * the default EventBus so that seek and speed events land in one shared list. Assertions pair the
 * player's status with the play button's label.
 */
package com.galvivo.player;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static com.galvivo.player.PlayerAdapter.*;
import static com.galvivo.player.ScreenType.*;
import static com.juechufsh.android.xpg1.R.id.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galvivo.module.player.PlayDetailActvity;
import com.galvivo.plugin.cast.CastPlugin;
import com.galvivo.plugin.provider.ICastProvider;
import com.galvivo.request.net.data.DramaBean;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.SpStore;
import event.SeekStartEvent;
import event.SpeedChangedEvent;
import registry.ProviderRegistry;

@RunWith(RobolectricTestRunner.class)
public class PlayDetailPageTest {
    private static final String PATH = "/sdcard/ep1.mp4";
    /**
     * Collects posted events in arrival order: "seek" for each SeekStartEvent and the speed value
     * for each SpeedChangedEvent.
     */
    private final List<Object> events = new ArrayList<>();
    private ActivityController<PlayDetailActvity> page;
    private PlayerAdapter a;
    private CoreVideoPlayer p;
    private PlayDetailActvity host;

    @Before
    public void setUp() {
        // A 100000 ms clip that finishes preparing after 100 ms, which is why nearly every test
        // starts with idle(100).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(PATH), new ShadowMediaPlayer.MediaInfo(100000, 100));
        // Gson reads this lenient JSON, with unquoted names and single quotes, into the DramaBean.
        DramaBean drama = new Gson().fromJson("{name:'Ep 1',videos:[{path:'" + PATH + "'}]}", DramaBean.class);
        open(new Intent(RuntimeEnvironment.getApplication(), PlayDetailActvity.class).putExtra(PlayDetailActvity.EXTRA_DRAMA, drama));
        // Registered only after the page is open, so events posted while the page was being set up
        // are not recorded.
        EventBus.getDefault().register(this);
    }

    /**
     * Also used by opensDramaById to switch to a newly started page; it replaces page, host, a and
     * p, and tearDown then destroys only the page opened last.
     */
    private void open(Intent intent) {
        page = Robolectric.buildActivity(PlayDetailActvity.class, intent).setup();
        host = page.get();
        a = (PlayerAdapter) ((PlayerController) view(player_controller)).listener;
        p = a.player;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        page.pause().stop().destroy();
    }

    @Subscribe
    public void on(SeekStartEvent e) {
        events.add("seek");
    }

    @Subscribe
    public void on(SpeedChangedEvent e) {
        events.add(e.getSpeed());
    }

    private View view(int id) {
        return host.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private String state() {
        return p.getCurrentStatus() + " " + text(player_play);
    }

    private boolean shown(int id) {
        return view(id).isShown();
    }

    private void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Runs due main-thread work and restarts the progress timer, then sleeps in 5 ms steps until
     * the timer has posted to the main looper, and finally runs that post.
     */
    private void tick() throws Exception {
        idle(0);
        a.startProgressTimer();
        while (ShadowLooper.shadowMainLooper().isIdle()) {
            Thread.sleep(5);
        }
        idle(0);
    }

    /**
     * Reads the adapter's private timer field by reflection; the tests treat null as a stopped
     * progress timer.
     */
    private Object timer() throws Exception {
        Field f = PlayerAdapter.class.getDeclaredField("timer");
        f.setAccessible(true);
        return f.get(a);
    }

    private void touch(int action) {
        // Uses the current uptime for both the down time and the event time, and dispatches at
        // (50, 50) on the controller.
        long t = SystemClock.uptimeMillis();
        view(player_controller).dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50, 50, 0));
    }

    private void doubleTap() {
        touch(ACTION_DOWN);
        touch(ACTION_UP);
        // The taps are 100 ms of looper time apart, and the tests expect each such pair to toggle
        // play and pause as the play button does.
        idle(100);
        touch(ACTION_DOWN);
        touch(ACTION_UP);
    }

    /**
     * Installs a dynamic proxy as the adapter's view listener that records the name of each method
     * called. Boolean methods answer takeOver, so true tells the adapter the listener handled the
     * action, and every other method returns null.
     */
    private List<String> listen(boolean takeOver) {
        List<String> calls = new ArrayList<>();
        a.setViewListener((ViewActionListener) Proxy.newProxyInstance(ViewActionListener.class.getClassLoader(),
                new Class<?>[]{ViewActionListener.class}, (o, m, args) -> {
                    calls.add(m.getName());
                    return m.getReturnType() == boolean.class ? takeOver : null;
                }));
        return calls;
    }

    @Test
    public void playsToCompletion() throws Exception {
        assertTrue(shown(page_preparing) && !shown(player_bars));
        idle(100);
        assertTrue(!shown(page_preparing) && shown(player_bars));
        assertEquals("Pause", text(player_play));
        assertEquals("Ep 1", text(player_title));
        idle(3000);
        tick();
        // At 3 s of the 100 s clip both the page's text and the player's time text read 00:03 /
        // 01:40, but only after tick() lets the timer refresh them.
        assertEquals("00:03 / 01:40", text(page_progress));
        assertEquals("00:03 / 01:40", text(player_time));
        // 97000 ms more, plus the 3000 ms and the 100 ms of preparation, passes the 100000 ms end,
        // so the button goes back to Play.
        idle(97000);
        assertEquals("Play", text(player_play));
    }

    @Test
    public void playPauseAndSeek() {
        idle(100);
        // The state string joins the status and the play label: a click while playing gives status
        // 4 with Play, and the next click gives 3 with Pause.
        click(player_play);
        assertEquals("4 Play", state());
        click(player_play);
        assertEquals("3 Pause", state());
        doubleTap();
        assertEquals("4 Play", state());
        doubleTap();
        assertEquals("3 Pause", state());
        SeekBar bar = (SeekBar) view(player_seek);
        // Progress 500 must seek to half the clip, 50000 ms within 100 ms, once stop-tracking is
        // delivered and the looper runs; the seek also posts a SeekStartEvent.
        bar.setProgress(500);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        idle(0);
        assertEquals(50000, p.getCurrentPosition(), 100);
        assertTrue(events.contains("seek"));
    }

    @Test
    public void muteAndMenuSettings() {
        idle(100);
        click(player_mute);
        assertEquals(0f, shadowOf(p.mediaPlayer).getLeftVolume(), 0);
        assertEquals("Muted", text(player_mute));
        click(player_menu_button);
        assertTrue(shown(player_menu));
        // Each menu item is clicked once, which gives 1.25x speed, a 90 degree turn of the
        // player's first child and one step each of skip start and skip end.
        for (int id : new int[]{menu_skip_start, menu_skip_end, menu_speed, menu_rotation}) {
            click(id);
        }
        assertEquals("Speed: 1.25x", text(menu_speed));
        assertEquals(1.25f, p.speed, 0);
        assertEquals(90f, p.getChildAt(0).getRotation(), 0);
        // skip end 30 s: a 100 s video completes at 70 s; played again it starts at skip start, 30 s
        idle(69000);
        assertEquals(3, p.getCurrentStatus());
        idle(1000);
        assertEquals(5, p.getCurrentStatus());
        click(player_play);
        idle(0);
        assertEquals(30000, p.getCurrentPosition());
    }

    @Test
    public void longPressSpeedsUp() {
        idle(100);
        touch(ACTION_DOWN);
        // Holding the touch for 1000 ms of looper time triggers the long press, which sets speedUp
        // to 3 by default.
        idle(1000);
        assertEquals(3f, p.speedUp, 0);
        assertEquals(3f, p.speed, 0); // set by the restarted timer
        assertEquals("3.0x", text(player_speed_tip));
        touch(ACTION_UP);
        assertEquals(0f, p.speedUp, 0);
        assertEquals(1f, p.speed, 0);
        // With kernelCode 2 the same hold gives a speed-up of 2 instead of 3; each press and each
        // release posts a SpeedChangedEvent, hence 3, 1, 2, 1 in order.
        p.kernelCode = 2;
        touch(ACTION_DOWN);
        idle(1000);
        assertEquals(2f, p.speedUp, 0);
        touch(ACTION_UP);
        assertEquals("[3.0, 1.0, 2.0, 1.0]", events.toString());
    }

    @Test
    public void fullScreenAndBack() {
        idle(100);
        click(player_scale);
        assertEquals(FULL_SCREEN_LANDSCAPE, host.getScreenType());
        assertEquals(FULL_SCREEN_LANDSCAPE, p.getPlayerScreenType());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, host.getRequestedOrientation());
        // Back from full screen returns to the small portrait screen and portrait orientation
        // instead of leaving; only the second back finishes the activity.
        click(player_back);
        assertEquals(MIN_SCREEN_PORTRAIT, host.getScreenType());
        assertEquals(MIN_SCREEN_PORTRAIT, p.getPlayerScreenType());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, host.getRequestedOrientation());
        click(player_back);
        assertTrue(host.isFinishing());
    }

    @Test
    public void floatNeedsPermission() {
        idle(100);
        View box = view(page_player);
        ShadowSettings.setCanDrawOverlays(false);
        // Without overlay permission the float click changes nothing; with it, the player box
        // moves out of the activity's window, so its root view is no longer the decor view.
        click(player_float);
        assertEquals(MIN_SCREEN_PORTRAIT, host.getScreenType());
        ShadowSettings.setCanDrawOverlays(true);
        click(player_float);
        assertEquals(FLOAT_SCREEN_LANDSCAPE, host.getScreenType());
        assertNotSame(host.getWindow().getDecorView(), box.getRootView());
    }

    @Test
    public void castHandsOver() {
        CastPlugin cast = (CastPlugin) ProviderRegistry.getInstance().getProvider(ICastProvider.class); // loaded at start
        idle(2000);
        click(player_cast);
        // The cast plugin receives the video path, the drama name and the position at the moment
        // of the click, about 2 s in.
        assertEquals(PATH + " Ep 1 " + p.getCurrentPosition(), cast.url + " " + cast.name + " " + cast.position);
    }

    @Test
    public void opensDramaById() throws Exception {
        // The file lists ids 1 and 7. Id 7 opens with title Ep 7 and status 3 because its first
        // video is the registered clip, while id 8 is absent and leaves an empty title and status
        // 0.
        Files.write(new File(host.getFilesDir(), "dramas.json").toPath(), ("[{id:1,name:'Ep 1',videos:[{path:'" + PATH
                + "'}]},{id:7,name:'Ep 7',videos:[{path:'" + PATH + "'},{path:'/no.mp4'}]}]").getBytes(StandardCharsets.UTF_8));
        for (int id : new int[]{7, 8}) {
            PlayDetailActvity.startById(host, id);
            // Each startById is caught as the next started intent and opened as a fresh page.
            open(shadowOf(host).getNextStartedActivity());
            idle(100);
            assertEquals(id == 7 ? "Ep 7 3" : " 0", text(player_title) + " " + p.getCurrentStatus());
        }
    }

    @Test
    public void errorsAndInfo() throws Exception {
        idle(100);
        ShadowMediaPlayer engine = shadowOf(p.mediaPlayer);
        // Info 701 shows the loading view, 703 with extra 512 puts the rate into its text, and 702
        // hides it again.
        engine.invokeInfoListener(701, 0);
        assertTrue(shown(player_loading));
        engine.invokeInfoListener(703, 512);
        assertEquals("Loading 512 kbit/s", text(player_loading));
        engine.invokeInfoListener(702, 0);
        assertTrue(!shown(player_loading));
        // An engine error must show the error text, hide the bars and clear the progress timer.
        engine.invokeErrorListener(1, 0);
        idle(0);
        assertTrue(shown(player_error) && !shown(player_bars) && timer() == null);
        assertEquals("Cannot play (-1)", text(player_error));
        // Playing the path again restarts the timer; retryPlayback is then expected to end back in
        // the error view with status -1 and no timer.
        a.playVideo(PATH);
        idle(100);
        assertNotNull(timer());
        a.retryPlayback();
        idle(0);
        assertTrue(shown(player_error) && p.getCurrentStatus() == -1 && timer() == null);
    }

    @Test
    public void todayTimeAndFreeTime() throws Exception {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // sets the host's fake clock
        idle(100);
        SpStore store = SpStore.getInstance();
        // From today's mark and a count of 20, five ticks raise the count to 25, one per tick;
        // once the mark is moved to 0, the other five ticks leave it at 0.
        store.putLong(timeMarkKey, System.currentTimeMillis());
        store.putLong(todayTimeKey, 20);
        for (int i = 1; i <= 10; i++) {
            a.tickProgress();
            if (i == 5) { // a bucket today, then one after a 1970 mark
                assertEquals(25, store.getLong(todayTimeKey, 0));
                store.putLong(timeMarkKey, 0);
            }
        }
        assertEquals(0, store.getLong(todayTimeKey, -1));
        List<String> calls = listen(false);
        // With three free seconds, a tick before they pass reports no onPlayerEvent to the
        // listener, and a tick after 3000 ms of looper time does.
        a.setFreeTime(3);
        assertEquals("Free for 3 s", text(player_free_tip));
        tick();
        assertTrue(!calls.contains("onPlayerEvent"));
        idle(3000);
        tick();
        assertTrue(calls.contains("onPlayerEvent"));
    }

    @Test
    public void lifecycleAndTakeOver() throws Exception {
        idle(100);
        // Pausing sets status 4 and clears the timer, and resume restores playing; resumePlayer
        // after a pause also brings back status 3 and the timer.
        a.pause();
        assertEquals("4 Play", state());
        assertNull(timer());
        a.resume();
        assertEquals("3 Pause", state());
        a.pause();
        a.resumePlayer();
        assertEquals(3, p.getCurrentStatus());
        assertNotNull(timer());
        // With the listener taking over, a mute click only reaches onViewMuteChanged, and the
        // adapter leaves the volume at 1 and the label at Sound.
        List<String> calls = listen(true);
        click(player_mute);
        assertEquals("[onViewMuteChanged]", calls.toString());
        assertEquals(1f, shadowOf(p.mediaPlayer).getLeftVolume(), 0);
        assertEquals("Sound", text(player_mute));
        // reset, after one idle, puts the mute label back to Muted; destroy then sets status 0,
        // hides the controller and clears the timer.
        a.reset();
        idle(0);
        assertEquals("Muted", text(player_mute));
        a.destroy();
        assertEquals(0, p.getCurrentStatus());
        assertTrue(!shown(player_controller));
        assertNull(timer());
    }
}
