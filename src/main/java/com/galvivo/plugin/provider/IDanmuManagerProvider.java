/*
 * Manages danmu for a host page. It keeps an on/off switch and a DanmuConfig, creates and later
 * returns the page's danmu view, and sends text with an icon, either instantly or with a url.
 */
package com.galvivo.plugin.provider;

import android.content.Context;

import danmaku.DanmuConfig;
import danmaku.IDanmuView;

/**
 * Gives a host page a danmu view and sends danmu into it.
 */
public interface IDanmuManagerProvider {

    void init(Context context);

    void clear();

    void setSwitch(boolean enable);

    boolean getSwitch();

    void setConfig(DanmuConfig config);

    DanmuConfig getConfig();

    IDanmuView createDanmuView(Context context);

    IDanmuView getDanmuView();

    void sendInstant(String text, int icon);

    void send(String text, int icon, String url);
}
