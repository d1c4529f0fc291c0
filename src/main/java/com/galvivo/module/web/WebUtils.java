/*
 * Maps a web address to a stable display colour.
 */
package com.galvivo.module.web;

import android.graphics.Color;

import java.util.Objects;

/**
 * Helpers of the web module.
 */
public class WebUtils {

    /**
     * A colour for the address, its hue from the URL's hash.
     */
    public static int getColorForUrl(String url) {
        // The same URL always gets the same colour: a hash of 725 gives hue 5. The mask clears the
        // sign bit so negative hashes also land in 0 to 359, and null hashes to 0.
        return Color.HSVToColor(new float[]{(Objects.hashCode(url) & 0x7fffffff) % 360, 0.6f, 0.9f});
    }
}
