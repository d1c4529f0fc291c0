/*
 * Shows a number with at most two decimals, either set at once or animated upward from 0 over one
 * second.
 */
package com.galvivo.views.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Shows a number (at most two decimals), rolling up to it from 0 when animated.
 */
public class RollingNumberTextView extends TextView {

    public RollingNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(float number, boolean animate) {
        final DecimalFormat format = new DecimalFormat("0.##");
        if (!animate) {
            // For example, 12.5f shows "12.5" and 3.0f shows "3".
            setText(format.format(number));
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, number).setDuration(1000);
        // Each frame formats the animated Float, so the text rolls smoothly up to number.
        animator.addUpdateListener(a -> setText(format.format(a.getAnimatedValue())));
        animator.start();
    }
}
