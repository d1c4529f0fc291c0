/*
 * onCreate builds a PlayerAdapter over the page's player views and gives it this activity as host
 * and float handler. The PlayerHost and FloatPlayerHandler methods below hand the adapter the
 * preparing view, the container and the screen type, and take back progress and float requests.
 * floatWindows is the shared state: while it is set, the player lives in an overlay window, and
 * the pause, resume and destroy steps treat it differently.
 */
package com.galvivo.module.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galvivo.player.PlayerAdapter;
import com.galvivo.player.PlayerHost;
import com.galvivo.player.ScreenType;
import com.galvivo.request.net.DramaRequest;
import com.galvivo.request.net.data.DramaBean;
import com.juechufsh.android.xpg1.R;

import floatplayer.FloatPlayerHandler;
import format.TimeFormatter;
import router.UrlRouter;

/**
 * The drama's page: its player plays the drama's first video, titled with the drama's name, and
 * the page shows the progress below. Given only a drama id, it gets the drama from the content
 * server first; an id the server does not know plays nothing.
 */
public class PlayDetailActvity extends AppCompatActivity implements PlayerHost, FloatPlayerHandler {

    public static final String EXTRA_DRAMA = "drama";
    public static final String EXTRA_DRAMA_ID = "drama_id";

    private PlayerAdapter playerAdapter;
    /**
     * Starts small and portrait, matching the portrait orientation onCreate requests.
     */
    private ScreenType screenType = ScreenType.MIN_SCREEN_PORTRAIT;
    private ViewGroup playerBox;
    private View preparingView;
    private TextView progressView;
    /**
     * Holds the player while it floats, else null.
     */
    private WindowManager floatWindows;

    public static void start(Context context, DramaBean drama) {
        UrlRouter.open(context, new Intent(context, PlayDetailActvity.class).putExtra(EXTRA_DRAMA, drama));
    }

    public static void startById(Context context, int dramaId) {
        UrlRouter.open(context, new Intent(context, PlayDetailActvity.class).putExtra(EXTRA_DRAMA_ID, dramaId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_page);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        playerBox = findViewById(R.id.page_player);
        preparingView = findViewById(R.id.page_preparing);
        progressView = findViewById(R.id.page_progress);
        playerAdapter = new PlayerAdapter(this, this, findViewById(R.id.player_video));
        playerAdapter.setController(findViewById(R.id.player_controller));
        playerAdapter.setMenu(findViewById(R.id.player_menu));
        playerAdapter.setFloatHandler(this);
        // A full DramaBean extra is used first. The id is read only when it is missing, and its
        // default 0 is never used, since hasExtra is checked.
        DramaBean drama = (DramaBean) getIntent().getSerializableExtra(EXTRA_DRAMA);
        if (drama == null && getIntent().hasExtra(EXTRA_DRAMA_ID)) {
            drama = DramaRequest.getDrama(this, getIntent().getIntExtra(EXTRA_DRAMA_ID, 0));
        }
        // No drama, or a drama without videos, leaves the player idle. Otherwise the first video's
        // path serves as both the cast URL and the played source.
        if (drama != null && drama.getVideos() != null && !drama.getVideos().isEmpty()) {
            String path = drama.getVideos().get(0).getPath();
            playerAdapter.setVideoName(drama.getName());
            playerAdapter.setCastUrl(path);
            playerAdapter.playVideo(path);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A floating player is left running as it is.
        if (floatWindows == null) {
            playerAdapter.resumePlayer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A floating player plays on.
        if (floatWindows == null) {
            playerAdapter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overlay was added through the application's WindowManager, so it would outlive the
        // page unless its view is removed here.
        playerAdapter.destroy();
        if (floatWindows != null) {
            floatWindows.removeView(playerBox);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        playerAdapter.onConfigChanged(newConfig);
    }

    @Override
    public View getPreparingView() {
        return preparingView;
    }

    @Override
    public void onProgressUpdate(int duration, int position) {
        // Position comes first and duration second in the player_time string.
        progressView.setText(getString(R.string.player_time,
                TimeFormatter.formatTime(position), TimeFormatter.formatTime(duration)));
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public ScreenType getScreenType() {
        return screenType;
    }

    /**
     * Full screen gives the player the whole page; the other types give it its small height.
     */
    @Override
    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
        // Both full-screen types give MATCH_PARENT and hide the progress text; the others use
        // player_small_height. Changing the layout params in place does not trigger a layout pass,
        // hence requestLayout.
        boolean full = screenType == ScreenType.FULL_SCREEN_LANDSCAPE || screenType == ScreenType.FULL_SCREEN_PORTRAIT;
        playerBox.getLayoutParams().height = full ? ViewGroup.LayoutParams.MATCH_PARENT
                : getResources().getDimensionPixelSize(R.dimen.player_small_height);
        playerBox.requestLayout();
        progressView.setVisibility(full ? View.GONE : View.VISIBLE);
    }

    @Override
    public ViewGroup getPlayerContainer() {
        return playerBox;
    }

    /**
     * Moves the player into a window over other apps and leaves the page.
     */
    @Override
    public void showFloatPlayer(ViewGroup container) {
        ((ViewGroup) container.getParent()).removeView(container);
        // The container is detached from the page first, since a view with a parent cannot be
        // added to a window. API 26 and later need TYPE_APPLICATION_OVERLAY for a window over
        // other apps; older versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE keeps key input away from
        // the window and lets touches outside it reach what lies behind.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                getResources().getDimensionPixelSize(R.dimen.player_float_width),
                getResources().getDimensionPixelSize(R.dimen.player_float_height),
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        // Setting floatWindows before moveTaskToBack matters: the onPause that follows sees it and
        // leaves the player running.
        floatWindows = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        floatWindows.addView(container, params);
        // The task goes behind others without finishing the activity, so the player keeps playing
        // in the window.
        moveTaskToBack(true);
    }
}
