/*
 * A LinearLayout with only the AttributeSet constructor, so it is created from a layout file.
 */
package com.galvivo.chat.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The page index strip under the emoji pages.
 */
public class EmojiIndexView extends LinearLayout {

    public EmojiIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
