/*
 * Receives every user action from PlayerController and PlayerMenu, and gives them the player
 * through getVideoPlayer. The controller reads the results of onViewStopClicked and
 * onViewMuteChanged to decide whether to update its own buttons. It returns onViewDoubleClicked's
 * result to its gesture detector. Speed toggles and setting changes return nothing.
 */
package com.galvivo.player;

import android.view.View;

/**
 * Actions of the controller and menu views. A view listener returns true from an action to take it
 * over; PlayerAdapter then returns false and skips its own handling.
 */
public interface ViewActionListener {

    CoreVideoPlayer getVideoPlayer();

    boolean onViewPlayClicked(View v);

    boolean onViewStopClicked(View v);

    boolean onViewMuteChanged(View v, boolean mute);

    boolean onViewMenuClicked(View v);

    /**
     * @param action   0 while dragging, 1 on release
     * @param progress 0 to 1
     */
    boolean onViewProgressChanged(View v, int action, float progress);

    boolean onViewCastClicked(View v);

    boolean onViewGestureEnabled(View v, boolean gestureEnabled);

    /**
     * The back control.
     */
    boolean onViewScreenClicked(View v);

    boolean onViewDoubleClicked(View v);

    /**
     * The full screen control.
     */
    boolean onViewScaleClicked(View v);

    boolean onViewFloatClicked(View v);

    /**
     * Long press starts (true) and its release ends (false) the speed-up.
     */
    void onViewSpeedToggled(View v, boolean isSpeed);

    /**
     * @param type 0 skip start (Integer, s), 1 skip end (Integer, s), 3 speed (Float), 4 rotation (Integer)
     */
    void onViewSettingChanged(View v, int type, Object settingObj);

    void onPlayerEvent(int what);

    void onEventRequested();

    void onProgressChanged(float progress);
}
