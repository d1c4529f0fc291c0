/*
 * Keeps a click counter per setting type in steps and derives each value from it by wrapping
 * around that setting's list, so the values cycle without end. The constructor registers the four
 * settings, shows their step-0 values and then starts hidden. The close button, or any view not in
 * IDS, hides the menu again.
 */
package com.galvivo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.juechufsh.android.xpg1.R;

/**
 * The settings menu. Each setting shows its value and a tap moves it to the next one, reported
 * with onViewSettingChanged: type 0 skip start and 1 skip end (Integer, s), 3 speed (Float),
 * 4 rotation (Integer, degrees).
 */
public class PlayerMenu extends LinearLayout implements View.OnClickListener {
    private static final int[] SKIPS = {0, 30, 60, 90};
    private static final float[] SPEEDS = {1f, 1.25f, 1.5f, 2f, 0.5f};
    /**
     * By type; type 2 has no setting.
     */
    private static final int[] IDS = {R.id.menu_skip_start, R.id.menu_skip_end, 0, R.id.menu_speed, R.id.menu_rotation};
    private static final int[] LABELS = {R.string.menu_skip_start, R.string.menu_skip_end, 0, R.string.menu_speed, R.string.menu_rotation};
    /**
     * Indexed by type, so its size matches IDS; the counters only grow.
     */
    private final int[] steps = new int[5];
    private ViewActionListener listener;

    public PlayerMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.player_menu, this);
        findViewById(R.id.menu_close).setOnClickListener(this);
        for (int type : new int[]{0, 1, 3, 4}) {
            findViewById(IDS[type]).setOnClickListener(this);
            showValue(type);
        }
        setMenuVisibility(false);
    }

    private Object value(int type) {
        int step = steps[type];
        if (type == 3) {
            // For example, the fifth speed tap makes step 5, and 5 % 5 wraps back to 1f.
            return SPEEDS[step % SPEEDS.length];
        }
        // Rotation cycles through 0, 90, 180 and 270 degrees, so step 6 gives 180; skips use
        // SKIPS, so step 2 gives 60 s.
        return type == 4 ? step % 4 * 90 : SKIPS[step % SKIPS.length];
    }

    private void showValue(int type) {
        ((TextView) findViewById(IDS[type])).setText(getContext().getString(LABELS[type], value(type)));
    }

    @Override
    public void onClick(View v) {
        int type = 0;
        // Finds the setting by its view id; a view matching none leaves type at IDS.length.
        while (type < IDS.length && IDS[type] != v.getId()) {
            type++;
        }
        if (type == IDS.length) {
            setMenuVisibility(false);
            return;
        }
        steps[type]++;
        showValue(type);
        // The listener must be set by then; it receives the already advanced value that is now
        // shown.
        listener.onViewSettingChanged(v, type, value(type));
    }

    public void setMenuListener(ViewActionListener listener) {
        this.listener = listener;
    }

    public void setMenuVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
