/*
 * Drives both danmu providers through one shared scenario on a Robolectric Activity; the two tests
 * differ only in the background the instant item gets, none for the plain provider and a
 * GradientDrawable bubble for the chat one. The scenario checks that sends made before a view
 * exists are dropped and that config get and set hand back the same instance. It also checks that
 * queued items enter one per interval in lanes that do not overlap and scroll off, and that
 * switching off, recreating and clearing the view behave. Time moves only through idle(), with the
 * Choreographer paused so animation frames follow the looper clock.
 */
package com.galvivo.danmu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvivo.plugin.provider.IDanmuManagerProvider;
import com.juechufsh.android.xpg1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import danmaku.DanmuConfig;

@RunWith(RobolectricTestRunner.class)
public class DanmuProviderTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Moves the clock frame by frame, so that animations follow it.
     */
    private static void idle(long ms) {
        // Steps in 16 ms frames while t < ms, so the time is rounded up to whole frames: idle(16)
        // moves 16 ms, idle(20) moves 32 ms and idle(500) moves 512 ms.
        for (long t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Runs a provider through its whole job and returns the instant item it showed.
     */
    private View exercise(IDanmuManagerProvider provider) {
        assertTrue(provider.getSwitch());
        // Sent before createDanmuView; only "hi" shows up later, so these early items are expected
        // to be dropped rather than queued.
        provider.send("early", 0, null);
        provider.sendInstant("early", 0);
        DanmuConfig config = provider.getConfig();
        // getConfig must return the same object on every call, and setConfig must replace it with
        // exactly the given instance.
        assertSame(config, provider.getConfig());
        DanmuConfig given = new DanmuConfig();
        provider.setConfig(given);
        assertSame(given, provider.getConfig());

        DanmuLayout view = (DanmuLayout) provider.createDanmuView(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(view, 800, 400);
        provider.sendInstant("hi", R.mipmap.tab_internet); // before the layout has its width
        ShadowChoreographer.setPaused(true); // frames follow the clock that idle() moves
        activity.setContentView(root);
        idle(16);
        assertEquals(1, view.getChildCount());
        ViewGroup instant = (ViewGroup) view.getChildAt(0);
        assertEquals("hi", ((TextView) instant.getChildAt(0)).getText().toString());
        // The item starts at the layout's right edge, 800 px, although it was sent before that
        // width was known.
        assertEquals(800, instant.getTranslationX(), 0);
        // The image URL names no file, yet the item still gets an ImageView as its first child.
        provider.send("a", 0, "file:///no/such.png");
        provider.send("b", 0, null);
        // Queued sends appear on later frames, not at once: "a" within the next 32 ms, then "b"
        // 512 ms after that, one per interval.
        assertEquals(1, view.getChildCount());
        idle(20);
        assertEquals(2, view.getChildCount());
        assertTrue(((ViewGroup) view.getChildAt(1)).getChildAt(0) instanceof ImageView);
        idle(500);
        assertEquals(3, view.getChildCount());
        provider.send("c", 0, null); // the queue is empty, but c still waits its interval
        idle(20);
        assertEquals(3, view.getChildCount());
        idle(500);
        assertEquals(4, view.getChildCount());
        for (int i = 0; i < 3; i++) { // lanes of items of other heights do not overlap
            View upper = view.getChildAt(i);
            assertTrue(upper.getTranslationY() + upper.getMeasuredHeight() <= view.getChildAt(i + 1).getTranslationY());
        }
        // After 2 s the instant item has moved left of its 800 px start; 4.5 s later every item,
        // instant or queued, has scrolled off and been removed.
        idle(2000);
        assertTrue(instant.getTranslationX() < 800);
        idle(4500);
        assertEquals(0, view.getChildCount());

        provider.setSwitch(false);
        assertFalse(provider.getSwitch());
        // Switching off hides the layout with GONE rather than removing it.
        assertEquals(View.GONE, view.getVisibility());

        // A second createDanmuView builds a new layout and detaches the old one from its parent.
        DanmuLayout second = (DanmuLayout) provider.createDanmuView(activity);
        assertNotSame(view, second);
        assertNull(view.getParent());
        // clear drops the view and turns the switch back on; calling it a second time on an
        // already cleared provider must be accepted.
        provider.clear();
        assertNull(provider.getDanmuView());
        provider.clear();
        assertTrue(provider.getSwitch());
        return instant;
    }

    @Test
    public void plainProviderShowsMovingDanmu() {
        assertNull(exercise(new DanmuManagerProvider()).getBackground());
    }

    @Test
    public void chatProviderDrawsBubbles() {
        assertTrue(exercise(new ChatDanmuManagerProvider()).getBackground() instanceof GradientDrawable);
    }
}
