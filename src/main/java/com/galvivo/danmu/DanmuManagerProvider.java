/*
 * Owns at most one DanmuLayout, using the layout's own renderer, and forwards the switch and send
 * calls to it, dropping them while no view exists. createDanmuView replaces and destroys any
 * earlier view, and clear destroys the current one and forgets it. The config is kept apart from
 * the view and is made lazily.
 */
package com.galvivo.danmu;

import android.content.Context;

import com.galvivo.plugin.provider.IDanmuManagerProvider;

import danmaku.DanmuConfig;
import danmaku.IDanmuView;

public class DanmuManagerProvider implements IDanmuManagerProvider {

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
        // Destroy comes before nulling, so repeated clear calls are harmless.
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
            // A default config is created once and returned on later calls until setConfig
            // replaces it.
            mDanmuConfig = new DanmuConfig();
        }
        return mDanmuConfig;
    }

    @Override
    public IDanmuView createDanmuView(Context context) {
        if (null != mDanmuView) {
            // The previous view is destroyed so it stops before the new one takes over.
            mDanmuView.destroy();
        }
        mDanmuView = new DanmuLayout(context);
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
        // Instant sends are ignored until createDanmuView has run.
        if (null == mDanmuView) {
            return;
        }
        mDanmuView.sendInstantDanmu(text, icon);
    }

    /**
     * 发射一条弹幕
     */
    @Override
    public void send(String text, int icon, String url) {
        // Normal sends are ignored until a view exists; the url goes through unchanged.
        if (null == mDanmuView) {
            return;
        }
        mDanmuView.sendDanmu(text, icon, url);
    }
}
