/*
 * Abstract card base that only passes its three constructors up to AbsCardItemView. Subclasses
 * still supply the layout, initView, bindData and the onClick of View.OnClickListener.
 */
package com.galvivo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galvivo.adapter.core.AbsCardItemView;

/**
 * A drama card that opens something when tapped.
 */
public abstract class MovieItemCardImpl extends AbsCardItemView implements View.OnClickListener {

    public MovieItemCardImpl(Context context) {
        super(context);
    }

    public MovieItemCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MovieItemCardImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
