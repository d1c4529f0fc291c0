/*
 * Wires the controller layout's views to a ViewActionListener. Clicks, seek bar moves and gestures
 * go to the listener, and the player side drives the display back through setters such as
 * setPlayStatus, updateProgress and setSpeedMode. The listener is used without a null check, so
 * setOnControllerEventListener must be called before the view gets any touch, click or onResume.
 * The speeding and tracking flags tie gestures and seek callbacks to later calls: a long press is
 * ended by its release, and progress updates leave the thumb alone while the user drags it.
 */
package com.galvivo.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.juechufsh.android.xpg1.R;

import format.TimeFormatter;

/**
 * The controls over the video: back, title, play/pause, seek bar, time, mute, cast, menu, float and
 * full screen, with the loading, error, cover, speed and free-time views. On its free area a tap
 * shows or hides the controls, a double tap plays or pauses and a long press speeds up until
 * released. Each control calls its listener's matching method.
 */
public class PlayerController extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Package-private; onResume also reads the player's state through it.
     */
    ViewActionListener listener;
    private final TextView play;
    private final TextView mute;
    private final TextView scale;
    private final TextView title;
    private final TextView time;
    private final TextView loading;
    private final TextView error;
    private final TextView speedTip;
    private final TextView freeTip;
    private final View bars;
    private final View cover;
    private final View cast;
    private final SeekBar seekBar;
    private final GestureDetector gestures;
    /**
     * Mirrors the shown mute state and changes only through setMuteEnable, so a click asks the
     * listener for the opposite of this value.
     */
    private boolean muted;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, updateProgress
     * skips the thumb so a drag is not pulled back by playback updates.
     */
    private boolean tracking;
    /**
     * True from a long press until its release, onSpeedRestored or onPause; a release reports the
     * speed-up as ended only while this is set.
     */
    private boolean speeding;
    /**
     * Last value passed to setOrientation; 0 until then.
     */
    private int orientation;

    public PlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this layout must come first, because every findViewById below looks
        // inside the inflated views.
        inflate(context, R.layout.player_controller, this);
        play = findViewById(R.id.player_play);
        mute = findViewById(R.id.player_mute);
        scale = findViewById(R.id.player_scale);
        title = findViewById(R.id.player_title);
        time = findViewById(R.id.player_time);
        loading = findViewById(R.id.player_loading);
        error = findViewById(R.id.player_error);
        speedTip = findViewById(R.id.player_speed_tip);
        freeTip = findViewById(R.id.player_free_tip);
        bars = findViewById(R.id.player_bars);
        cover = findViewById(R.id.player_cover);
        cast = findViewById(R.id.player_cast);
        seekBar = findViewById(R.id.player_seek);
        seekBar.setOnSeekBarChangeListener(this);
        // Back and the other buttons share onClick, which tells them apart by id.
        for (View v : new View[]{play, mute, scale, cast, findViewById(R.id.player_menu_button),
                findViewById(R.id.player_float), findViewById(R.id.player_back)}) {
            v.setOnClickListener(this);
        }
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture; without
                // it, taps, double taps and long presses would not be recognised.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Runs once a double tap is ruled out, then flips the bars: hidden bars are shown
                // and shown bars hidden.
                setControllerVisibility(bars.getVisibility() != VISIBLE);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Play or pause is left to the listener, and its answer becomes the double tap's
                // result.
                return listener.onViewDoubleClicked(PlayerController.this);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Set before the listener call so that a later release always finds the flag and
                // reports the end.
                speeding = true;
                listener.onViewSpeedToggled(PlayerController.this, true);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first so it can spot taps and presses; the view then
        // consumes all touches by returning true.
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        // A cancel ends the speed-up like a release does, so it never stays on after the gesture
        // is lost; clearing the flag first makes the end report once only.
        if (speeding && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            speeding = false;
            listener.onViewSpeedToggled(this, false);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.player_play) {
            // The play state shows the play control; otherwise it pauses (stops).
            if (play.isActivated()) {
                // This branch leaves the button's state unchanged.
                listener.onViewPlayClicked(v);
            } else if (listener.onViewStopClicked(v)) {
                setPlayStatus(true);
            }
        } else if (id == R.id.player_mute) {
            // The mute flag and label change only if the listener accepts the new state.
            if (listener.onViewMuteChanged(v, !muted)) {
                setMuteEnable(!muted);
            }
        } else if (id == R.id.player_cast) {
            listener.onViewCastClicked(v);
        } else if (id == R.id.player_menu_button) {
            listener.onViewMenuClicked(v);
        } else if (id == R.id.player_float) {
            listener.onViewFloatClicked(v);
        } else if (id == R.id.player_scale) {
            listener.onViewScaleClicked(v);
        } else {
            // Back, and any other registered view without its own branch, lands here.
            listener.onViewScreenClicked(v);
        }
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user moves are reported, as action 0, so setProgress in updateProgress does not
        // echo back. A bar at 500 reports 0.5.
        if (fromUser) {
            listener.onViewProgressChanged(bar, 0, progress / 1000f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        tracking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        tracking = false;
        // The release reports the final position as action 1; a bar at 750 reports 0.75.
        listener.onViewProgressChanged(bar, 1, bar.getProgress() / 1000f);
    }

    private static void show(View v, boolean visible) {
        v.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnControllerEventListener(ViewActionListener listener) {
        this.listener = listener;
    }

    /**
     * @param showPlay true shows the play control (paused), false the pause control
     */
    public void setPlayStatus(boolean showPlay) {
        // The activated state is what onClick reads; the text only shows it.
        play.setActivated(showPlay);
        play.setText(showPlay ? R.string.player_play : R.string.player_pause);
    }

    public void setLoadingVisibility(boolean visible) {
        show(loading, visible);
    }

    /**
     * @param visible shows the error view, with code
     */
    public void setErrorVisibility(boolean visible, int code) {
        // The text is set even when hiding, so the code is already in place when the view is next
        // shown.
        error.setText(getContext().getString(R.string.player_error, code));
        show(error, visible);
    }

    public void setControllerVisibility(boolean visible) {
        show(bars, visible);
    }

    public void setPlayerCoverVisibility(boolean visible) {
        show(cover, visible);
    }

    /**
     * @param progress played part, 0 to 1
     * @param buffer   buffered part, 0 to 1
     * @param duration ms
     */
    public void updateProgress(float progress, float buffer, int duration) {
        if (!tracking) {
            // Scaled to thousandths of the bar: 0.25 sets 250.
            seekBar.setProgress((int) (progress * 1000));
        }
        seekBar.setSecondaryProgress((int) (buffer * 1000));
        // Elapsed time is progress times duration, so 0.25 of 120000 ms gives 30000 ms, shown
        // beside the full duration.
        time.setText(getContext().getString(R.string.player_time,
                TimeFormatter.formatTime((long) (progress * duration)), TimeFormatter.formatTime(duration)));
    }

    /**
     * Turns the page to the orientation (ActivityInfo.SCREEN_ORIENTATION_*); the full screen
     * control then offers to leave landscape.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // In landscape the control reads as the small-screen action; otherwise it reads as full
        // screen.
        scale.setText(orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? R.string.player_small : R.string.player_full);
        // The orientation is requested only when the context is an Activity; otherwise the value
        // is just stored.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(orientation);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Shows the speed while a long press speeds up.
     */
    public void setSpeedMode(boolean speedMode, float speed) {
        speedTip.setText(getContext().getString(R.string.player_speed, speed));
        // The text is always refreshed; speedMode only decides whether it shows.
        show(speedTip, speedMode);
    }

    /**
     * The speed-up is over: the long press's release no longer ends it.
     */
    public void onSpeedRestored() {
        // Without clearing the flag here, the later release would report a second end of the
        // speed-up.
        speeding = false;
    }

    public void setMuteEnable(boolean mute) {
        muted = mute;
        this.mute.setText(mute ? R.string.player_muted : R.string.player_sound);
    }

    public void setCastEnable(boolean enabled) {
        cast.setEnabled(enabled);
        // A disabled cast control is dimmed to 40% opacity, so it stays visible but looks off.
        cast.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setCastVisibility(boolean visible) {
        show(cast, visible);
    }

    /**
     * @param freeTime free play limit in seconds; 0 or below hides it
     */
    public void setFreeTime(long freeTime) {
        freeTip.setText(getContext().getString(R.string.player_free, freeTime));
        // For example, 0 hides the tip and 30 shows it with 30.
        show(freeTip, freeTime > 0);
    }

    public void setVideoName(String videoName) {
        title.setText(videoName);
    }

    /**
     * @param speed kbit/s, shown with the loading view
     */
    public void setNetworkSpeed(int speed) {
        loading.setText(getContext().getString(R.string.player_loading_speed, speed));
    }

    public void onPause() {
        // Drops any speed-up flag without notifying the listener, and shows the play control.
        speeding = false;
        setPlayStatus(true);
    }

    public void onResume() {
        // Shows play when the listener's player is not playing, and pause when it is.
        setPlayStatus(!listener.getVideoPlayer().isPlaying());
    }

    /**
     * The controller is gone: it shows nothing and takes no input.
     */
    public void onDestroy() {
        // Only hides the view; the listener and flags are kept.
        setVisibility(GONE);
    }
}
