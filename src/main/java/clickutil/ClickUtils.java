/*
 * Debounces taps per view by keeping the last accepted tap time in the view's own tag.
 */
package clickutil;

import android.os.SystemClock;
import android.view.View;

import com.juechufsh.android.xpg1.R;

/**
 * Drops a repeated tap on the same view within 500 ms.
 */
public class ClickUtils {

    public static void handleClick(View view, ClickCallback callback) {
        long now = SystemClock.elapsedRealtime();
        Object last = view.getTag(R.id.last_click_time);
        // A dropped tap does not update the tag: taps at 1000, 1300 and 1600 ms pass, drop and
        // pass, since 1600 is 600 ms after the last accepted tap.
        if (last != null && now - (Long) last < 500) {
            return;
        }
        view.setTag(R.id.last_click_time, now);
        callback.onViewClick(view);
    }

    /**
     * Called for a tap that is not dropped.
     */
    public static class ClickCallback {

        public void onViewClick(View view) {
        }
    }
}
