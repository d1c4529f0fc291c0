/*
 * Stand-in for the ad service (not the real SDK): puts a plain placeholder naming the ad into the container.
 */
package ad;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void showFlowAd(Activity activity, ViewGroup container) {
        show(activity, container, "flow ad");
    }

    public void showPatchAd(Activity activity, ViewGroup container) {
        show(activity, container, "patch ad");
    }

    private void show(Activity activity, ViewGroup container, String name) {
        TextView placeholder = new TextView(activity);
        placeholder.setText(name);
        container.removeAllViews();
        container.addView(placeholder);
    }
}
