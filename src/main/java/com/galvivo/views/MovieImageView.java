/*
 * A poster image view whose only behaviour is to take its accessibility description from a bound
 * drama.
 */
package com.galvivo.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.galvivo.request.net.data.DramaBean;

/**
 * A drama's poster.
 */
public class MovieImageView extends ImageView {

    public MovieImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Names the poster after the drama when describe is true (for accessibility).
     */
    public void bindDrama(DramaBean drama, boolean describe) {
        // Passing false clears any earlier description, so a reused view does not keep a previous
        // drama's name.
        setContentDescription(describe ? drama.getName() : null);
    }
}
