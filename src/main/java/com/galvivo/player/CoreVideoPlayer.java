/*
 * A FrameLayout that plays one video at a time with MediaPlayer, drawing into a TextureView it
 * creates for itself. play releases any previous player, wires the MediaPlayer callbacks to the
 * status field and the MediaEngine listeners, and prepares asynchronously; the prepared callback
 * seeks past skipStart and starts playback. status gates every control call, while speed and mute
 * are kept in fields and reapplied. While playing, a main-thread poll ends the video skipEnd
 * seconds early, and the Surface comes and goes with the TextureView, handed to whichever player
 * exists.
 */
package com.galvivo.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import java.util.HashMap;

/**
 * The video view over android.media.MediaPlayer, reporting through the MediaEngine listeners.
 * Status: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed. A prepared
 * video starts playing at once.
 */
public class CoreVideoPlayer extends FrameLayout implements MediaEngine, TextureView.SurfaceTextureListener {
    /**
     * Kernel code of the system MediaPlayer.
     */
    int kernelCode = 1;
    MediaPlayer mediaPlayer;
    int status = 0;
    float speed = 1f;
    /**
     * The long-press speed, 0 when off; it wins over speed.
     */
    float speedUp = 0f;
    /**
     * Seconds skipped at the start and the end of a video.
     */
    int skipStart;
    int skipEnd;
    private boolean muted;
    private boolean resumePlay;
    private int bufferPercent;
    private int orientation;
    private ScreenType screenType = ScreenType.MIN_SCREEN_PORTRAIT;
    /**
     * Read only by the next play, so they must be set before calling it.
     */
    private HashMap<String, String> headers;
    private Surface surface;
    private final TextureView videoView;
    /**
     * Runs the skip-end poll on the main thread. endCheck is one fixed Runnable, so
     * removeCallbacks can always cancel it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endCheck = this::checkSkipEnd;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private OnPreparedListener preparedListener;
    private OnCompletionListener completionListener;
    private OnSeekCompleteListener seekCompleteListener;
    private OnBufferingUpdateListener bufferingUpdateListener;

    public CoreVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TextureView(context);
        videoView.setSurfaceTextureListener(this);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Drops the current video and prepares url (a path or an address).
     */
    public void play(String url) {
        // Releases the previous player and cancels its poll, so only the new player drives status.
        onDestroy();
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        // All callbacks are set before prepareAsync, so none can be missed.
        mp.setOnPreparedListener(m -> {
            status = 2;
            // skipStart is in seconds, so 5 seeks to 5000 ms before playing.
            if (skipStart > 0) {
                m.seekTo(skipStart * 1000);
            }
            startPlay();
            if (preparedListener != null) {
                preparedListener.onPrepared(this);
            }
        });
        mp.setOnCompletionListener(m -> onComplete());
        // Returning true, as onEngineError does, marks the error handled, so MediaPlayer does not
        // also call the completion listener.
        mp.setOnErrorListener((m, what, extra) -> onEngineError(what, extra));
        mp.setOnInfoListener((m, what, extra) -> infoListener != null && infoListener.onInfo(this, what, extra));
        mp.setOnSeekCompleteListener(m -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(this);
            }
        });
        mp.setOnBufferingUpdateListener((m, percent) -> {
            bufferPercent = percent;
            if (bufferingUpdateListener != null) {
                bufferingUpdateListener.onBufferingUpdate(this, percent);
            }
        });
        try {
            mp.setDataSource(getContext(), Uri.parse(url), headers);
            // surface may still be null here; onSurfaceTextureAvailable attaches it once the
            // TextureView is ready.
            mp.setSurface(surface);
            // Reapplies the stored mute to the new player.
            setMute(muted);
            mp.prepareAsync();
            // Set only after prepareAsync returns, so a failure in the steps above leaves the -1
            // from onEngineError instead.
            status = 1;
        } catch (Exception e) {
            onEngineError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Plays a prepared, paused or completed video; a completed one starts again.
     */
    public void startPlay() {
        // Idle, preparing and failed (0, 1, -1) are ignored.
        if (status < 2) {
            return;
        }
        // A completed video restarts from skipStart (5 restarts at 5000 ms), whether it ended by
        // itself or was ended by checkSkipEnd.
        boolean again = status == 5;
        mediaPlayer.start();
        if (again) {
            mediaPlayer.seekTo(skipStart * 1000);
        }
        status = 3;
        // Speed and the end poll act only while status is 3, so they must follow the status
        // change.
        applySpeed();
        checkSkipEnd();
    }

    /**
     * Pauses playback.
     */
    public void stopPlay() {
        if (status == 3) {
            mediaPlayer.pause();
            status = 4;
        }
    }

    public void resumePlay() {
        if (status == 4) {
            startPlay();
        }
    }

    public void setResumePlay(boolean resumePlay) {
        this.resumePlay = resumePlay;
    }

    public void onPause() {
        stopPlay();
    }

    public void onResume() {
        // Only after setResumePlay(true); by default, coming back leaves the video paused.
        if (resumePlay) {
            resumePlay();
        }
    }

    public void onDestroy() {
        handler.removeCallbacks(endCheck);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        status = 0;
    }

    /**
     * Stops the failed video.
     */
    public void onPlayError() {
        // reset keeps the MediaPlayer object, so the next play still releases it.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        status = -1;
    }

    private boolean onEngineError(int what, int extra) {
        status = -1;
        if (errorListener != null) {
            errorListener.onError(this, what, extra);
        }
        return true;
    }

    private void onComplete() {
        status = 5;
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    private void checkSkipEnd() {
        handler.removeCallbacks(endCheck);
        // At most one poll is pending, because each call first removes the last one. With skipEnd
        // 10 and a 120000 ms video, playback ends once the position reaches 110000, checked every
        // 500 ms.
        if (status != 3 || skipEnd <= 0) {
            return;
        }
        if (getCurrentPosition() >= getDuration() - skipEnd * 1000) {
            mediaPlayer.pause();
            // onComplete sets status 5, so the next startPlay begins again at skipStart.
            onComplete();
        } else {
            handler.postDelayed(endCheck, 500);
        }
    }

    private void applySpeed() {
        // Applied only while playing, since setPlaybackParams with a non-zero speed would start a
        // paused player. A speed set at other times waits for the next startPlay; before API 23,
        // speed is kept but never applied.
        if (status == 3 && Build.VERSION.SDK_INT >= 23) {
            // speedUp wins while non-zero: with speed 1.25 and speedUp 2, playback runs at 2, and
            // stopSpeedUp returns it to 1.25.
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speedUp > 0 ? speedUp : speed));
        }
    }

    public void seekTo(int position) {
        // Ignored before preparation finishes and after an error; position is in milliseconds.
        if (status >= 2) {
            mediaPlayer.seekTo(position);
        }
    }

    public int getCurrentStatus() {
        return status;
    }

    public boolean isPlaying() {
        return status == 3;
    }

    public int getDuration() {
        // Duration and position read 0 until the video is prepared and after an error.
        return status >= 2 ? mediaPlayer.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return status >= 2 ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getBufferPercentage() {
        return bufferPercent;
    }

    public void setMute(boolean mute) {
        muted = mute;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
        }
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    public void startSpeedUp(float speed) {
        speedUp = speed;
        applySpeed();
    }

    public void stopSpeedUp() {
        speedUp = 0f;
        applySpeed();
    }

    public void setSkipStart(int skipStart) {
        this.skipStart = skipStart;
    }

    public void setSkipEnd(int skipEnd) {
        this.skipEnd = skipEnd;
        // Rechecks at once, so setting skipEnd while playing starts the poll, and a position
        // already past the new end stops playback.
        checkSkipEnd();
    }

    /**
     * @param rotation degrees
     */
    public void setVideoRotation(int rotation) {
        videoView.setRotation(rotation);
    }

    public void setPlayerHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public ScreenType getPlayerScreenType() {
        return screenType;
    }

    public void setPlayerScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

    public int getPlayKernelCode() {
        return kernelCode;
    }

    public int getVideoWidth() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    }

    public int getVideoHeight() {
        return mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    }

    /**
     * False while no video size is known, since both sides read 0.
     */
    public boolean isPortraitVideo() {
        return getVideoHeight() > getVideoWidth();
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // Wraps the texture once and hands it to the current player; a later play picks it up from
        // the field.
        surface = new Surface(texture);
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mediaPlayer != null) {
            mediaPlayer.setSurface(null);
        }
        surface.release();
        surface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself, after the player
        // has been detached from it.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
