/*
 * Edit text that holds emoji display settings: size, alignment and whether to use the system
 * default. These come from the Emojicon styleable attributes or from the setters. Every text
 * change and every size change calls the private refresh method.
 */
package com.galvivo.chat.view.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.galvivo.chat.R;

public class EmojiconEditText extends AppCompatEditText {
    private int emojiconSize;
    private int defaultTextSize;
    private int emojiconAlignment;
    private boolean useSystemDefault = false;

    public EmojiconEditText(Context context) {
        super(context);
        // Without attributes, both sizes start at the current text size in pixels, truncated to
        // int, and alignment stays 0.
        emojiconSize = (int) getTextSize();
        defaultTextSize = (int) getTextSize();

    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        refresh();

    }

    private void readAttributes(AttributeSet attrs) {
        // Defaults: the emoji size falls back to the text size, alignment to ALIGN_BASELINE and
        // the system-default flag to false; the TypedArray must be recycled after reading.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        emojiconSize = (int) ta.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        emojiconAlignment = ta.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
        useSystemDefault = ta.getBoolean(R.styleable.Emojicon_useSystemDefault, false);
        ta.recycle();
        // This is read after the attributes so it reflects any text size set in XML.
        defaultTextSize = (int) getTextSize();
        // Re-setting the current text sends it through onTextChanged, and so through refresh, with
        // the new settings.
        setText(getText()); //refresh views
    }

    private void refresh() {


    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }

    /**
     * Set the size of emojicon in pixels.
     */
    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        refresh();
    }

}
