/*
 * A plain GridLayout whose cells are added in code.
 */
package com.galvivo.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

/**
 * The grid of the web home; its cells are added in code.
 */
public class CustomGridView extends GridLayout {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
