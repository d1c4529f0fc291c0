/*
 * A card container whose background can be set to a plain colour, replacing any earlier
 * background.
 */
package com.galvivo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card's raised background.
 */
public class ShadowShapeLayout extends FrameLayout {

    public ShadowShapeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }
}
