package com.galvivo.plugin.provider;

import android.content.Context;

/**
 * The cast plugin's provider: plays a video on a cast device.
 */
public interface ICastProvider {

    /**
     * @param position where to start, in ms
     */
    void startActivity(Context context, String url, String name, int position);
}
