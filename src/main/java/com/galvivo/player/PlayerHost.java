/*
 * Lets the player reach the page that holds it. Through it the player gets the activity, the
 * container and the preparing view, reads and sets the screen type, and reports duration and
 * position updates.
 */
package com.galvivo.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The page that holds the player.
 */
public interface PlayerHost {

    /**
     * The view shown while a video prepares.
     */
    View getPreparingView();

    void onProgressUpdate(int duration, int position);

    Activity getActivity();

    ScreenType getScreenType();

    void setScreenType(ScreenType screenType);

    /**
     * The view holding the player, its controller and menu.
     */
    ViewGroup getPlayerContainer();
}
