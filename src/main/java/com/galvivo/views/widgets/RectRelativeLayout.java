/*
 * Makes a RelativeLayout always 16:9 by deriving its height from its width and ignoring the height
 * it is offered.
 */
package com.galvivo.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout kept at 16:9, its height taken from its width.
 */
public class RectRelativeLayout extends RelativeLayout {

    public RectRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer division rounds down: a width of 1080 gives 9720 / 16 = 607.
        int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
