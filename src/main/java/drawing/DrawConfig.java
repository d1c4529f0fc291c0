/*
 * Mutable drawing settings, shared by reference with their users such as DanmuRenderer, so later
 * edits reach them.
 */
package drawing;

import android.graphics.Color;

/**
 * How danmu items are drawn and moved.
 */
public class DrawConfig {

    /**
     * Read in sp by DanmuRenderer, which sizes both the text and the square picture beside it from
     * this value.
     */
    public float textSize = 16f;
    public int textColor = Color.WHITE;
    /**
     * Time an item takes to cross the layout, in ms.
     */
    public long duration = 6000L;
    /**
     * Time between two queued items, in ms.
     */
    public long interval = 500L;
    /**
     * Number of lanes.
     */
    public int lines = 4;
    /**
     * Height of one lane, in dp: lanes are this far apart, room for a 48 dp icon in a bubble.
     */
    public float lineHeight = 56f;
}
