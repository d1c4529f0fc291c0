/*
 * Owns at most one DanmuLayout at a time and forwards the switch and send calls to it, silently
 * dropping them while no view exists. createDanmuView destroys any previous view before building a
 * new one whose renderer is a ChatDanmuRenderer, and clear destroys the view and forgets it. The
 * config is held separately from the view and is created lazily on the first getConfig.
 */
package com.galvivo.danmu;

import android.content.Context;

import com.galvivo.plugin.provider.IDanmuManagerProvider;

import chatrendering.ChatDanmuRenderer;

import danmaku.DanmuConfig;
import danmaku.IDanmuView;

import drawing.DrawConfig;

import rendering.DanmuRenderer;

public class ChatDanmuManagerProvider implements IDanmuManagerProvider {

    private DanmuConfig mDanmuConfig;
    private DanmuLayout mDanmuView;

    @Override
    public void init(Context context) {
    }

    @Override
    public void clear() {
        if (null == mDanmuView) {
            return;
        }
        // The view is destroyed before the reference is dropped, so a second clear does nothing.
        mDanmuView.destroy();
        mDanmuView = null;
    }

    @Override
    public void setSwitch(boolean enable) {
        if (null != mDanmuView) {
            mDanmuView.setSwitch(enable);
        }
    }

    @Override
    public boolean getSwitch() {
        if (null != mDanmuView) {
            return mDanmuView.getSwitch();
        }
        // With no view, the switch reads as on.
        return true;
    }

    @Override
    public void setConfig(DanmuConfig config) {
        this.mDanmuConfig = config;
    }

    @Override
    public DanmuConfig getConfig() {
        if (null == mDanmuConfig) {
            // Created on first use and then reused; after setConfig(null), the next call creates a
            // fresh default.
            mDanmuConfig = new DanmuConfig();
        }
        return mDanmuConfig;
    }

    @Override
    public IDanmuView createDanmuView(Context context) {
        if (null != mDanmuView) {
            // The old view is destroyed so only one stays live; later calls reach only the new
            // view.
            mDanmuView.destroy();
        }
        mDanmuView = new DanmuLayout(context) {
            // An anonymous subclass swaps in ChatDanmuRenderer, which is the only difference from
            // DanmuManagerProvider.
            @Override
            public DanmuRenderer createRenderer(DrawConfig config) {
                return new ChatDanmuRenderer(config);
            }
        };
        return mDanmuView;
    }

    @Override
    public IDanmuView getDanmuView() {
        return mDanmuView;
    }


    /**
     * 发射一条实时弹幕
     */
    @Override
    public void sendInstant(String text, int icon) {
        if (null == mDanmuView) {
            return;
        }
        // Text and icon are passed through unchanged; without a view the danmu is dropped.
        mDanmuView.sendInstantDanmu(text, icon);
    }

    /**
     * 发射一条弹幕
     */
    @Override
    public void send(String text, int icon, String url) {
        if (null == mDanmuView) {
            return;
        }
        // The url is forwarded as is, alongside the text and icon.
        mDanmuView.sendDanmu(text, icon, url);
    }
}
