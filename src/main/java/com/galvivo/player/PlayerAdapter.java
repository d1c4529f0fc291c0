/*
 * Connects a CoreVideoPlayer to its controller UI, menu, host view and an optional
 * PlaybackSession. Most engine callbacks and a Timer post messages to a Handler that holds the
 * adapter weakly. Its handleStatusMessage sets controller visibility from the player's numeric
 * status, pushes play and buffer fractions, checks the free-preview limit and adds daily play time
 * to SpStore. Controller and menu actions arrive through ViewActionListener: an external
 * viewListener is asked first, and if it returns true the adapter skips its default and returns
 * false. A held speed-up raises speed, while normalSpeed keeps the baseline that many view actions
 * restore.
 */
package com.galvivo.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;

import com.galvivo.engineer.EngineerLog;
import com.galvivo.plugin.provider.ICastProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import event.SeekStartEvent;
import event.SpeedChangedEvent;

import log.Logger;

import util.ActivityUtils;

import registry.ProviderRegistry;

import playback.PlaybackSession;

import floatplayer.FloatPlayerHandler;

import app.ActivityHolder;
import app.SpStore;

import debug.DebugLog;

import config.ScreenConfig;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself for every player callback and as the listener for its controller and menu, so
 * engine events and UI actions all arrive here.
 */
@SuppressWarnings("unused")
public class PlayerAdapter implements ViewActionListener,
        MediaEngine.OnInfoListener,
        MediaEngine.OnErrorListener,
        MediaEngine.OnPreparedListener,
        MediaEngine.OnCompletionListener,
        MediaEngine.OnSeekCompleteListener,
        MediaEngine.OnBufferingUpdateListener,
        PlayProgressSource {
    /**
     * Message codes read by handleStatusMessage: the timer tick, a status refresh posted by engine
     * callbacks, and the reset posted by reset().
     */
    private static final int MSG_ID_UPDATE_CURRENT_PLAY_TIME = 0x01; //更新当前播放时间
    private static final int MSG_ID_STATUS_CHANGED = 0x02; //状态改变
    private static final int MSG_ID_PLAY_RESET = 0x03;
    private static final String TAG = "PlayerAdapter";
    /**
     * SpStore keys: today's accumulated play seconds, and the timestamp of the last write, which
     * decides whether that total still belongs to today.
     */
    public static String todayTimeKey = "sp_play_today_time";
    public static String timeMarkKey = "sp_play_time_mark";
    /**
     * Screen type saved on entering float mode so switchScreen(true, ...) can return to it; stays
     * null until the first float switch.
     */
    private ScreenType lastScreenType = null;
    /**
     * Optional external listener that each view action consults first; a true return means the
     * listener consumed the action.
     */
    public ViewActionListener viewListener;
    public CoreVideoPlayer player;
    public PlayerController controller;
    private PlayerMenu menu;
    public PlaybackSession playbackSession;
    private Context context;
    /**
     * Play and buffer positions as fractions of the duration, from 0 to 1, refreshed on each timer
     * tick while playing.
     */
    private float progress = 0;
    private float bufferPercent = 0;
    // 用于保存上一次播放状态
    private int lastStatus = 0;
    private PlayerHost host;
    private PlayerHandler handler;
    /**
     * Address passed to the cast provider when playUrl is set; see startCast.
     */
    private String castUrl = null;
    /**
     * Free-preview limit in seconds; any value at or below 0, including the default -1, disables
     * the check in handleStatusMessage.
     */
    private long freeTime = -1;
    /**
     * Counts the timer ticks that arrive while playing with a known duration; tickProgress writes
     * on every fifth one.
     */
    private long tickCount = 0;
    private FloatPlayerHandler floatHandler;
    /**
     * Last mute choice from the view, reapplied to the controller when a reset message is handled.
     */
    private boolean muted = false;


    /**
     * The Timer is recreated after stopProgressTimer because a cancelled java.util.Timer cannot
     * schedule again.
     */
    private TimerTask progressTask;
    private Timer timer;
    /**
     * speed is the rate the timer and player currently use; normalSpeed is the baseline that
     * restoreNormalSpeed and a speed-toggle release return to.
     */
    private float speed;
    private float normalSpeed;
    /**
     * When false, onViewSpeedToggled ignores both the press and the release.
     */
    private boolean speedEnabled = true;

    private StatusListener statusListener;
    /**
     * Cast sources: in startCast, uri and playUrl each trigger their own provider launch, and
     * videoName is passed along with either.
     */
    public Uri uri;
    public String playUrl;
    public String videoName;

    /**
     * The context may be an Activity; if it is not, screen actions fall back to
     * host.getActivity(). Must run on a thread with a Looper, because PlayerHandler binds to the
     * current thread's Looper.
     */
    public PlayerAdapter(Context context, PlayerHost host, CoreVideoPlayer player) {
        this.context = context;
        this.player = player;
        this.host = host;
        this.handler = new PlayerHandler(this);
        // Sets both speeds to 1.0 and posts a SpeedChangedEvent; no timer exists yet, so nothing
        // is rescheduled.
        setNormalSpeed(1.0f);
        //初始化播放器
        player.setOnInfoListener(this);
        // The prepared, seek, completion, buffering and error callbacks only post a message to the
        // handler; onInfo updates the controller directly.
        player.setOnErrorListener(this);
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnSeekCompleteListener(this);
        player.setOnBufferingUpdateListener(this);

    }

    /**
     * Runs on the handler's thread for every message, in three independent blocks: a reset
     * reapplies mute, a status refresh drives controller visibility, and a timer tick pushes
     * progress. lastStatus is written last so the next message can detect a change.
     */
    private void handleStatusMessage(Message msg) {
        if (msg.what == MSG_ID_PLAY_RESET) {
            if (controller != null) {
                controller.setMuteEnable(muted);
            }
        }
        // A timer tick also enters this block when the status differs from the one seen by the
        // previous message, e.g. 1 before and 3 now, so the UI catches changes that no callback
        // reported.
        if (msg.what == MSG_ID_PLAY_RESET || msg.what == MSG_ID_STATUS_CHANGED || lastStatus != player.getCurrentStatus()) {

            if (controller != null) {
                int status = player.getCurrentStatus();
                // onError posts obj=true with arg1=-1. This overrides the player's own status, so
                // the error branch runs even if the player still reports another value.
                if (msg.what == MSG_ID_STATUS_CHANGED && msg.obj instanceof Boolean && (boolean) msg.obj) {//error
                    status = msg.arg1;
                }
                DebugLog.d(TAG, "MSG_STATUS_CHANGED status=" + status);
                // -1 shows the error view and stops the timer; 0, 4 and 5 only call
                // setPlayStatus(true); 2 and 3 start the timer and reveal the controller; 1 shows
                // loading. Any other value changes nothing here.
                switch (status) {
                    case -1:
                        getVideoPlayer().onPlayError();
                        stopProgressTimer();
                        controller.setPlayStatus(false);
                        controller.setLoadingVisibility(false);
                        controller.setErrorVisibility(true, -1);
                        controller.setControllerVisibility(false);
                        break;
                    case 0:
                    case 5:
                        controller.setPlayStatus(true);
                        break;
                    case 2:
                    case 3:
                        // startProgressTimer replaces any running task, so statuses 2 or 3
                        // arriving repeatedly do not stack ticks.
                        startProgressTimer();
                        host.getPreparingView().setVisibility(View.GONE);
                        controller.setPlayStatus(false);
                        controller.setLoadingVisibility(false);
                        controller.setErrorVisibility(false, -1);
                        controller.setPlayerCoverVisibility(false);
                        controller.setControllerVisibility(true);
                        break;
                    case 4:
                        controller.setPlayStatus(true);
                        break;
                    case 1:
                        controller.setPlayStatus(false);
                        controller.setLoadingVisibility(true);
                        controller.setErrorVisibility(false, -1);
                        break;
                }
            }

            // Called even without a controller. It receives the player's current status, not the
            // error override, plus the message's obj: true for errors, null for empty and reset
            // messages.
            if (statusListener != null) {
                statusListener.onStatusChanged(player.getCurrentStatus(), msg.obj);
            }
        }

        // Progress runs only while playing and with a positive duration; a duration of 0 skips the
        // whole block, including the daily tick.
        if (msg.what == MSG_ID_UPDATE_CURRENT_PLAY_TIME) {
            if (player.isPlaying()) {
                int duration = player.getDuration();
                if (duration > 0) {
                    // Example: position 30000 of duration 120000 gives 0.25, and a buffer
                    // percentage of 50 gives 0.5.
                    progress = (float) player.getCurrentPosition() / duration;
                    if (host != null) {
                        host.onProgressUpdate(duration, player.getCurrentPosition());
                    }
                    bufferPercent = player.getBufferPercentage() / 100f;
                    if (controller != null) {
                        controller.updateProgress(progress, bufferPercent, duration);
                        // The fraction reaches viewListener only when a controller is bound.
                        onProgressChanged(progress);
                    }

                    if (playbackSession != null) {
                        if (player.isPlaying()) {
                            playbackSession.update(player.getCurrentPosition());
                        } else {
                            playbackSession.pause();
                        }
                    }
                    // freeTime is scaled by 1000 before the comparison: with freeTime 60, every
                    // tick after position 60000 forwards the position through onPlayerEvent, not
                    // just the first.
                    if (freeTime > 0 && player.getCurrentPosition() > (freeTime * 1000)) {
                        onPlayerEvent(player.getCurrentPosition());
                    }

                    tickProgress();
                }
            }
        }
        lastStatus = player.getCurrentStatus();
    }

    /**
     * 绑定面板动作
     *
     * @param controller 播放控制器
     */
    private void bindController(PlayerController controller) {
        // Controller events come back to this adapter's ViewActionListener methods.
        controller.setOnControllerEventListener(this);
    }

    /**
     * 绑定菜单条目动作
     *
     * @param menu 状态菜单
     */
    private void bindMenu(PlayerMenu menu) {
        menu.setMenuListener(this);
    }

    private void log(String text) {
        Logger.i(TAG, text);
    }

    @Override
    public CoreVideoPlayer getVideoPlayer() {
        return player;
    }

    /**
     * View actions share one pattern: restore normal speed, offer the action to viewListener, and
     * if it returns true stop and return false; otherwise apply the default and return true.
     */
    @Override
    public boolean onViewMuteChanged(View v, boolean mute) {
        restoreNormalSpeed();
        // Recorded before the listener is asked, so a reset reapplies it even when the listener
        // consumes the action.
        muted = mute;
        if (viewListener != null && viewListener.onViewMuteChanged(v, mute)) {
            return false;
        }
        player.setMute(mute);
        return true;
    }

    @Override
    public boolean onViewStopClicked(View v) {
        Logger.d(TAG, "onViewStopClicked");
        restoreNormalSpeed();
        if (viewListener != null && viewListener.onViewStopClicked(v)) {
            return false;
        }
        // Stopping also pauses the session and cancels the timer, so no further progress ticks
        // arrive.
        player.stopPlay();
        if (playbackSession != null) {
            playbackSession.pause();
        }
        stopProgressTimer();
        return true;
    }

    @Override
    public boolean onViewMenuClicked(View v) {
        restoreNormalSpeed();
        if (viewListener != null && viewListener.onViewMenuClicked(v)) {
            return false;
        }
        if (menu != null) {
            menu.setMenuVisibility(true);
        }
        return true;
    }

    /**
     * Unlike most actions, speed is left as is, and the listener is only notified; it cannot
     * consume the action.
     */
    @Override
    public boolean onViewProgressChanged(View v, int action, float progress) {
        // Forwarding is skipped when the listener is itself a PlayerAdapter.
        if (viewListener != null && !(viewListener instanceof PlayerAdapter)) {
            EngineerLog.log(TAG, "onViewProgressChanged----" + viewListener.toString());
            viewListener.onViewProgressChanged(v, action, progress);
        }
        // Example: duration 200000 and progress 0.4 give position 80000; the int cast truncates
        // toward zero.
        int position = (int) (player.getDuration() * progress);
        DebugLog.d(TAG, "onViewProgressChanged progress=" + progress);
        DebugLog.d(TAG, "onViewProgressChanged position=" + position);
        // Only action 1 commits the seek; any other action value does nothing here beyond the
        // forwarding above.
        if (action == 1) {
            player.seekTo(position);
            if (playbackSession != null) {
                playbackSession.pause();
            }
            EventBus.getDefault().post(new SeekStartEvent());
        }
        return true;
    }

    @Override
    public void onPlayerEvent(int what) {
        if (viewListener != null) {
            viewListener.onPlayerEvent(what);
        }
    }

    @Override
    public boolean onViewCastClicked(View v) {
        restoreNormalSpeed();
        return startCast(v.getContext(), v, false);
    }

    @Override
    public void onPrepared(MediaEngine mediaEngine) {
        DebugLog.d(TAG, "onPrepared");
        handler.sendEmptyMessage(MSG_ID_STATUS_CHANGED);


    }

    @Override
    public boolean onViewPlayClicked(View v) {
        Logger.d(TAG, "onViewPlayClicked");
        restoreNormalSpeed();
        if (viewListener != null && viewListener.onViewPlayClicked(v)) {
            return false;
        }
        // Puts the controls into their playing layout and starts ticking before player.startPlay;
        // host and controller must be set.
        host.getPreparingView().setVisibility(View.GONE);
        controller.setPlayStatus(false);
        controller.setLoadingVisibility(false);
        controller.setErrorVisibility(false, -1);
        controller.setPlayerCoverVisibility(false);
        controller.setControllerVisibility(true);
        startProgressTimer();
        player.startPlay();

        if (playbackSession != null) {
            playbackSession.resume();
        }
        return true;
    }

    @Override
    public boolean onViewGestureEnabled(View v, boolean gestureEnabled) {
        restoreNormalSpeed();
        return (viewListener == null || !viewListener.onViewGestureEnabled(v, gestureEnabled));
    }

    @Override
    public boolean onViewScreenClicked(View v) {
        restoreNormalSpeed();
        if (viewListener != null && viewListener.onViewScreenClicked(v)) {
            return false;
        }
        // The Activity comes from the context when it is one, else from the host; with neither,
        // the click is refused with false.
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = host.getActivity();
        }
        if (activity == null) {
            return false;
        }

        // Leaving full screen stores minimized portrait in ScreenConfig, sets it on the
        // controller, then passes the controller's orientation to both the activity and the player
        // so all three agree.
        if (host.getScreenType() == ScreenType.FULL_SCREEN_LANDSCAPE || host.getScreenType() == ScreenType.FULL_SCREEN_PORTRAIT) {
            //退出全屏
            ScreenConfig.getInstance().put("SCREEN_TYPE", ScreenType.MIN_SCREEN_PORTRAIT.getType());
            controller.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity.setRequestedOrientation(controller.getOrientation());
            player.setOrientation(controller.getOrientation());
            host.setScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
            player.setPlayerScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
        } else if (v != null) {
            //退出Activity
            activity.onBackPressed();
        }
        // When not in full screen and v is null, nothing happens, but true is still returned.
        return true;
    }

    @Override
    public boolean onViewDoubleClicked(View v) {
        Logger.d(TAG, "onViewDoubleClicked");
        restoreNormalSpeed();
        if (viewListener != null && viewListener.onViewDoubleClicked(v)) {
            return false;
        }
        // Toggles on the player's own playing state. The resume path starts the timer itself
        // because resume() does not.
        if (!player.isPlaying()) {
            host.getPreparingView().setVisibility(View.GONE);
            controller.setPlayStatus(false);
            controller.setLoadingVisibility(false);
            controller.setErrorVisibility(false, -1);
            controller.setPlayerCoverVisibility(false);
            controller.setControllerVisibility(true);
            startProgressTimer();
            resume();
            if (playbackSession != null) {
                playbackSession.resume();
            }
        } else {
            pause();
            if (playbackSession != null) {
                playbackSession.pause();
            }
        }
        return true;
    }

    @Override
    public void onSeekComplete(MediaEngine mediaEngine) {
        DebugLog.d(TAG, "onSeekComplete");
        handler.sendEmptyMessage(MSG_ID_STATUS_CHANGED);
    }

    @Override
    public void onCompletion(MediaEngine mediaEngine) {
        DebugLog.d(TAG, "onCompletion");
        handler.sendEmptyMessage(MSG_ID_STATUS_CHANGED);
    }

    @Override
    public boolean onError(MediaEngine mediaEngine, int what, int extra) {
        if (controller == null) {//播放器未初始化完成
            return false;
        }
        DebugLog.d(TAG, "onError what=" + what);
        // The error goes through the handler as a status message carrying the override; false is
        // returned to the engine on both paths.
        Message msg = new Message();
        msg.what = MSG_ID_STATUS_CHANGED;
        msg.arg1 = -1;
        msg.obj = true;
        handler.sendMessage(msg);
        return false;
    }

    @Override
    public void onEventRequested() {
        // Posts on the default EventBus for whatever subscribes to PlayerRequestEvent.
        EventBus.getDefault().post(new PlayerRequestEvent());
    }

    @Override
    public void onProgressChanged(float progress) {
        if (viewListener != null) {
            viewListener.onProgressChanged(progress);
        }
    }

    @Override
    public void onViewSettingChanged(View v, int type, Object settingObj) {
        // settingObj must hold the matching boxed type: Integer for types 0, 1 and 4, Float for
        // type 3. Another type throws ClassCastException, and null throws NullPointerException on
        // unboxing. Other type values, including 2, are ignored.
        if (type == 0) {
            int start = (int) settingObj;
            player.setSkipStart(start);
        }
        if (type == 1) {
            int end = (int) settingObj;
            player.setSkipEnd(end);
        }
        if (type == 3) {
            float speed = (float) settingObj;
            DebugLog.d(TAG, "calcVideoProgress  toggleSpeed=" + 22);
            player.setSpeed(speed);
        }
        if (type == 4) {
            int rotation = (int) settingObj;
            player.setVideoRotation(rotation);
        }

    }

    @Override
    public void onViewSpeedToggled(View v, boolean isSpeed) {
        // A press raises the speed to 3.0, or to 2.0 when the kernel code is 2 or 3; a release
        // returns to normalSpeed. setPlaybackSpeed leaves normalSpeed unchanged, which lets the
        // release find the baseline.
        if (!speedEnabled) {
            return;
        }
        if (isSpeed) {
            EngineerLog.log(TAG, "开始三倍速=" + normalSpeed);
            float speed = 3.0f;
            if (player.getPlayKernelCode() == 3 || 2 == player.getPlayKernelCode()) {
                speed = 2.0f;
            }
            setPlaybackSpeed(speed);
            player.startSpeedUp(speed);
            controller.setSpeedMode(true, speed);
            // Controls stay hidden while the speed-up is held.
            controller.setControllerVisibility(false);
        } else {
            EngineerLog.log(TAG, "取消三倍速=" + normalSpeed);
            setNormalSpeed(normalSpeed);
            player.stopSpeedUp();
            controller.setSpeedMode(false, normalSpeed);
            controller.onSpeedRestored();
        }
    }

    @Override
    public boolean onViewScaleClicked(View v) {
        log("onViewScaleClicked");
        restoreNormalSpeed();
        if (viewListener != null && viewListener.onViewScaleClicked(v)) {
            return false;
        }
        // Toggles between minimized and full screen; see switchScreen.
        switchScreen(false, false);
        return true;
    }

    /**
     * Must be called before any action that touches the controller; restoreNormalSpeed, which most
     * view actions call first, dereferences it.
     */
    public void setController(PlayerController controller) {
        this.controller = controller;
        bindController(controller);
    }

    @Override
    public boolean onViewFloatClicked(View v) {
        restoreNormalSpeed();

        // Refused when the top activity cannot show a float; this is checked before viewListener,
        // which is then not consulted.
        if (ActivityHolder.topActivity != null && !ActivityUtils.canShowFloat(ActivityHolder.topActivity)) {
            return false;
        }

        if (viewListener != null && viewListener.onViewFloatClicked(v)) {
            return false;
        }
        // Without a FloatPlayerHandler the action throws instead of switching to float.
        if (floatHandler == null) {
            throw new RuntimeException("Not found float player handler ,Please implements FloatPlayerHandler");
        }
        // The screen type switches to a float variant first, saving the prior type for
        // restoreScreen, then the container goes to the float handler.
        switchScreen(false, true);
        floatHandler.showFloatPlayer(host.getPlayerContainer());
        return true;
    }

    /**
     * 累计今日播放时长
     */
    public void tickProgress() {
        // Counts play time in 5-second steps: every fifth call while status is 3 adds 5 to today's
        // total. Ticks arrive every 1000/speed ms, so at speed 2.0 five ticks span about 2.5 s yet
        // still add 5.
        tickCount++;
        if (tickCount % 5 == 0 && player.getCurrentStatus() == 3) {
            if (DateUtils.isToday(SpStore.getInstance().getLong(timeMarkKey, 0L))) {
                long sec = SpStore.getInstance().getLong(todayTimeKey, 0L);
                sec += 5;
                SpStore.getInstance().putLong(todayTimeKey, sec);
                SpStore.getInstance().putLong(timeMarkKey, System.currentTimeMillis());
            } else {
                // A new day, or no stored mark (the default 0L is not today), restarts the total
                // at 0, and the 5 seconds of this step are not added.
                SpStore.getInstance().putLong(todayTimeKey, 0L);
                SpStore.getInstance().putLong(timeMarkKey, System.currentTimeMillis());
            }
        }
    }

    public void setMenu(PlayerMenu menu) {
        this.menu = menu;
        bindMenu(menu);
    }

    public void setPlaybackSession(PlaybackSession playbackSession) {
        this.playbackSession = playbackSession;
    }

    /**
     * start calculate player progress
     */
    public void startProgressTimer() {
        // Reuses the Timer if there is one, cancels the previous task and reapplies speed to the
        // player. It then ticks at once and every 1000/speed ms: 1000 at 1.0, 500 at 2.0, and 333
        // at 3.0 after truncation to long. Each tick only posts a message, so UI work runs on the
        // handler's thread.
        Logger.d(TAG, "开始计算进度");
        if (timer == null) {
            timer = new Timer();
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
        player.setSpeed(speed);
        progressTask = new TimerTask() {
            @Override
            public void run() {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_ID_UPDATE_CURRENT_PLAY_TIME);
                }
            }
        };
        timer.schedule(progressTask, 0, (long) (1000 / speed));
    }

    /**
     * stop calculate player progress
     */
    public void stopProgressTimer() {
        // Cancels the whole Timer, ending its thread, and drops it so the next start creates a new
        // one; calling this twice does no harm.
        Logger.d(TAG, "取消计算进度");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    public void restoreNormalSpeed() {
        // A non-positive baseline is replaced by the current speed. setNormalSpeed then posts a
        // SpeedChangedEvent and reschedules a running timer; the controller must not be null.
        if (normalSpeed <= 0f) {
            normalSpeed = speed;
        }
        setNormalSpeed(normalSpeed);
        player.stopSpeedUp();
        controller.setSpeedMode(false, normalSpeed);
        controller.onSpeedRestored();
    }

    /**
     * @param back    是否恢复浮窗前的屏幕状态
     * @param isFloat 是否切换为浮窗
     */
    public void switchScreen(boolean back, boolean isFloat) {
        // Works out the new screen type, writes it to the host, then pushes it to the player at
        // the end. Only the controller's orientation is set; the activity's requested orientation
        // is not changed here.
        Activity activity;
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = host.getActivity();
        }

        log("lastScreenBeforeFloat: " + lastScreenType);
        ScreenType curScreenType = player.getPlayerScreenType();
        // Without an activity nothing changes, not even the player's screen type.
        if (activity == null) {
            return;
        }

        log("当前播放视频宽度：" + player.getVideoWidth());
        log("当前播放视频高度：" + player.getVideoHeight());

        if (back) { //恢复浮窗前的状态
            // Restores the type saved when float started; if none was saved or it is another type,
            // the host keeps its current type, which is still pushed to the player.
            if (lastScreenType == ScreenType.MIN_SCREEN_PORTRAIT) {
                host.setScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
                controller.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if (lastScreenType == ScreenType.FULL_SCREEN_LANDSCAPE) {
                host.setScreenType(ScreenType.FULL_SCREEN_LANDSCAPE);
                controller.setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else if (lastScreenType == ScreenType.FULL_SCREEN_PORTRAIT) {
                host.setScreenType(ScreenType.FULL_SCREEN_PORTRAIT);
                controller.setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {//进入全屏或浮窗
            // A portrait video stays portrait in full screen with no orientation change; entering
            // float saves the current type first.
            if (player.isPortraitVideo()) {//竖屏视频，全屏时显示竖屏
                log("当前播放视频为竖屏比例");
                if (isFloat) {
                    log("浮窗模式，即将切换为浮窗竖屏");
                    lastScreenType = curScreenType;
                    host.setScreenType(ScreenType.FLOAT_SCREEN_PORTRAIT);
                } else {
                    log("全屏模式，即将切换为全屏竖屏");
                    //小屏转全屏
                    host.setScreenType(ScreenType.FULL_SCREEN_PORTRAIT);
                }
            } else {//横屏视频
                log("当前播放视频为横屏");
                if (isFloat) {
                    log("浮窗模式，即将切换为浮窗横屏");
                    lastScreenType = curScreenType;
                    host.setScreenType(ScreenType.FLOAT_SCREEN_LANDSCAPE);
                } else {
                    int orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    // A landscape video toggles on the activity's requested orientation: portrait
                    // goes to full-screen landscape, and anything else returns to minimized
                    // portrait.
                    if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        log("Activity为竖向，即将切换为全屏横屏");
                        host.setScreenType(ScreenType.FULL_SCREEN_LANDSCAPE);
                    } else {
                        log("Activity为横向，即将切换为半屏竖屏");
                        host.setScreenType(ScreenType.MIN_SCREEN_PORTRAIT);
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    }
                    controller.setOrientation(orientation);
                }
            }
        }
        player.setPlayerScreenType(host.getScreenType());
        log("currentScreenType：" + host.getScreenType());
    }

    public FloatPlayerHandler getFloatHandler() {
        return floatHandler;
    }

    /**
     * Also stops the ticks; resume() does not restart them, so callers that need progress
     * afterwards use resumePlayer or start the timer themselves.
     */
    public void pause() {
        player.onPause();
        if (controller != null) {
            controller.onPause();
        }
        if (playbackSession != null) {
            playbackSession.pause();
        }
        stopProgressTimer();
    }

    public void retryPlayback() {
        // Goes through onError with what -1, so when a controller is bound the error status
        // message is posted; with none, nothing happens.
        this.onError(null, -1, 0);
    }

    public void resume() {
        // Flags the player to resume before calling onResume.
        player.setResumePlay(true);
        player.onResume();
        if (controller != null) {
            controller.onResume();
        }
        if (playbackSession != null) {
            playbackSession.resume();
        }
    }

    public void onConfigChanged(Configuration newConfig) {
        // Syncs the controller with the activity's requested orientation; ignored when the context
        // is not an Activity.
        if (context instanceof Activity && controller != null) {
            controller.setOrientation(((Activity) context).getRequestedOrientation());
        }
    }

    public long getFreeTime() {
        return freeTime;
    }

    public void setSpeedEnabled(boolean speedEnabled) {
        this.speedEnabled = speedEnabled;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    public CoreVideoPlayer getPlayer() {
        return player;
    }

    /**
     * Shows the preparing view and hides the controls until a status of 2 or 3 reveals them. The
     * session starts at 0, and any exception it throws is printed and swallowed so playback still
     * proceeds.
     */
    public void playVideo(String url) {
        this.playUrl = url;
        host.getPreparingView().setVisibility(View.VISIBLE);
        controller.setControllerVisibility(false);
        player.play(url);
        try {
            if (playbackSession != null) {
                playbackSession.start(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void restoreScreen() {
        switchScreen(true, false);
    }

    public void resumePlayer() {
        // Unlike resume(), this restarts progress ticks before resuming the player.
        startProgressTimer();
        player.resumePlay();
        if (playbackSession != null) {
            playbackSession.resume();
        }
    }

    public void destroy() {
        log("onDestroy：");
        player.onDestroy();
        if (controller != null) {
            controller.onDestroy();
        }
        if (playbackSession != null) {
            playbackSession.destroy();
        }
        stopProgressTimer();
    }

    public void setCastEnabled(boolean castEnabled) {
        controller.setCastEnable(castEnabled);
    }

    public void setFloatHandler(FloatPlayerHandler floatHandler) {
        this.floatHandler = floatHandler;
    }

    public void setFreeTime(long freeTime) {
        this.freeTime = freeTime;
        // Requires a bound controller, which also receives the limit.
        controller.setFreeTime(freeTime);
    }

    /**
     * Changes the current rate but not normalSpeed; a running timer is rescheduled at the new
     * period, and an idle one stays idle.
     */
    public void setPlaybackSpeed(float speed) {
        EventBus.getDefault().post(new SpeedChangedEvent(speed));
        this.speed = speed;
        if (timer != null && progressTask != null) {
            startProgressTimer();
        }
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setCastUrl(String castUrl) {
        this.castUrl = castUrl;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.player.setPlayerHeaders(headers);
    }

    public void setViewListener(ViewActionListener viewListener) {
        this.viewListener = viewListener;
    }

    public void reset() {
        // Setting lastStatus to 0 and posting MSG_ID_PLAY_RESET forces a full status refresh and a
        // mute reapply on the handler's thread; the orientation sync below runs at once, before
        // that message is handled.
        lastStatus = 0;

        Message msg = Message.obtain();
        msg.what = MSG_ID_PLAY_RESET;
        handler.sendMessage(msg);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            controller.setOrientation(activity.getRequestedOrientation());
        }
    }

    public boolean startCast(Context context, View v, boolean outer) {
        // outer=true skips viewListener; otherwise a listener that consumes the click stops the
        // cast with a false return.
        if (!outer && viewListener != null && viewListener.onViewCastClicked(v)) {
            return false;
        }

        // With no registered provider nothing launches, yet true is returned. When both uri and
        // playUrl are set, the provider is started once for each source, both at the current
        // position.
        ICastProvider castProvider = (ICastProvider) ProviderRegistry.getInstance().getProvider(ICastProvider.class);
        if (castProvider != null) {
            if (uri != null) {
                castProvider.startActivity(context, uri.toString(), videoName, player.getCurrentPosition());
            }

            if (playUrl != null) {
                castProvider.startActivity(context, castUrl, videoName, player.getCurrentPosition());
            }
        }
        return true;
    }

    @Override
    public int getCurrentPlayDuration() {
        return player.getDuration();
    }

    @Override
    public int getCurrentPlayPosition() {
        return player.getCurrentPosition();
    }

    public void setNormalSpeed(float normalSpeed) {
        // Sets both the current and baseline speeds and reschedules a running timer at the new
        // period.
        EventBus.getDefault().post(new SpeedChangedEvent(normalSpeed));
        this.speed = normalSpeed;
        this.normalSpeed = normalSpeed;
        if (timer != null && progressTask != null) {
            startProgressTimer();
        }
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
        this.controller.setVideoName(videoName);
    }

    public void setCastVisible(boolean castVisible) {
        this.controller.setCastVisibility(castVisible);
    }

    @Override
    public void onBufferingUpdate(MediaEngine mediaEngine, int percent) {
        DebugLog.d(TAG, "onBufferingUpdate percent=" + percent);
        // percent is only logged; the refresh posted here re-runs the status block, and the buffer
        // fraction is read from the player on the next tick.
        handler.sendEmptyMessage(MSG_ID_STATUS_CHANGED);
    }

    @Override
    public boolean onInfo(MediaEngine mediaEngine, int what, int extra) {
        if (controller == null) {//播放器未初始化完成
            return false;
        }
        DebugLog.d(TAG, "onInf " + what);
        switch (what) {
            // Buffering start and end toggle the loading indicator. For 703, extra is passed on as
            // the network speed.
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                controller.setLoadingVisibility(true);
                DebugLog.d(TAG, "MEDIA_INFO_BUFFERING_START");
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                controller.setLoadingVisibility(false);
                DebugLog.d(TAG, "MEDIA_INFO_BUFFERING_END");
                break;
            case 703:
                DebugLog.d(TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                controller.setNetworkSpeed(extra);
                break;
        }
        // false is returned for every info code, including those not handled above.
        return false;
    }

    /**
     * Receives the player's status and the message obj after each status refresh; see
     * handleStatusMessage.
     */
    public interface StatusListener {
        void onStatusChanged(int status, Object obj);
    }

    /**
     * Holds the adapter weakly, so queued messages and Timer posts do not keep it reachable; a
     * message that arrives after it has been collected is dropped. Bound to the Looper of the
     * thread that created the adapter.
     */
    public static class PlayerHandler extends Handler {
        private WeakReference<PlayerAdapter> ownerRef;

        public PlayerHandler(PlayerAdapter owner) {
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (ownerRef != null && ownerRef.get() != null) {
                ownerRef.get().handleStatusMessage(msg);
            }
        }
    }
}
