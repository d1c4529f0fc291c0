/*
 * Queued items leave through launchNext, a Runnable that re-posts itself every config.interval
 * until the queue empties; lastDeparture keeps a new burst that far behind the previous departure.
 * Queued and instant items both end in launch, which waits for the first layout if needed, picks
 * the next lane, animates the item and removes it at the end. destroy stops the chain and detaches
 * the view.
 */
package com.galvivo.danmu;

import android.content.Context;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayDeque;
import java.util.Queue;

import danmaku.IDanmuView;
import drawing.DrawConfig;
import rendering.DanmuRenderer;

/**
 * Shows danmu moving from right to left across it, one lane after another. Sent danmu leave
 * one per interval; instant ones at once. An item is removed when it has crossed.
 */
public class DanmuLayout extends FrameLayout implements IDanmuView {

    private final DrawConfig config = new DrawConfig();
    private final DanmuRenderer renderer;
    private final Queue<View> pending = new ArrayDeque<>();
    private int launched;
    /**
     * Half of Long.MIN_VALUE keeps lastDeparture + interval - now from wrapping around, so the
     * first wait comes out negative and Math.max makes it 0.
     */
    private long lastDeparture = Long.MIN_VALUE / 2;

    private final Runnable launchNext = new Runnable() {
        @Override
        public void run() {
            lastDeparture = SystemClock.uptimeMillis();
            launch(pending.poll());
            if (!pending.isEmpty()) {
                postDelayed(this, config.interval);
            }
        }
    };

    public DanmuLayout(Context context) {
        super(context);
        renderer = createRenderer(config);
    }

    /**
     * Called from the constructor, so an override (for example, one returning a ChatDanmuRenderer)
     * runs before the subclass's own fields are set.
     */
    public DanmuRenderer createRenderer(DrawConfig config) {
        return new DanmuRenderer(config);
    }

    public void sendDanmu(String text, int icon, String url) {
        pending.add(renderer.createItem(getContext(), text, icon, url));
        // Only the send that makes the queue non-empty posts the chain; later items are picked up
        // by its re-posting. With interval 1000, a departure at 5000 and now 5300, the first item
        // waits 700 ms.
        if (pending.size() == 1) {
            postDelayed(launchNext, Math.max(0, lastDeparture + config.interval - SystemClock.uptimeMillis()));
        }
    }

    public void sendInstantDanmu(String text, int icon) {
        launch(renderer.createItem(getContext(), text, icon, null));
    }

    public void setSwitch(boolean enable) {
        setVisibility(enable ? VISIBLE : GONE);
    }

    public boolean getSwitch() {
        return getVisibility() == VISIBLE;
    }

    public void destroy() {
        removeCallbacks(launchNext);
        pending.clear();
        for (int i = 0; i < getChildCount(); i++) {
            // Cancelled animations do not run their end actions, so removeAllViews below takes the
            // items away.
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Items keep their one-line size, however wide the layout is.
     */
    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        child.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
    }

    private void launch(final View item) {
        // Before the first layout there is no right edge to start from: the item waits for it.
        if (getWidth() == 0) {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                    removeOnLayoutChangeListener(this);
                    launch(item);
                }
            });
            return;
        }
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        item.setTranslationX(getWidth());
        item.setTranslationY((launched++ % config.lines) * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                config.lineHeight, getResources().getDisplayMetrics()));
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The item moves linearly from the right edge until its own width is past the left edge,
        // in the same time for every item. On a 1000 px layout, a 200 px item covers 1200 px, so
        // wider items move faster.
        item.animate().translationX(-item.getMeasuredWidth()).setDuration(config.duration)
                .setInterpolator(null).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(item);
                    }
                });
    }
}
