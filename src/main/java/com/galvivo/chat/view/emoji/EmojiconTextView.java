/*
 * Text view holding emoji settings (size, alignment, type, limit and the system-default flag),
 * read from the Emojicon attributes when constructed from XML. Every non-empty text is wrapped in
 * a new SpannableStringBuilder before the base TextView stores it. Changing the emoji size re-sets
 * the current text, which passes through that same wrapping.
 */
package com.galvivo.chat.view.emoji;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galvivo.chat.R;

public class EmojiconTextView extends AppCompatTextView {
    private int emojiconSize;
    private int defaultTextSize;
    private int emojiconAlignment;
    private int emojiconType = 0;
    /**
     * Defaults when no attributes are given: type 0 and limit -1.
     */
    private int emojiconLimit = -1;
    private boolean useSystemDefault = false;

    public EmojiconTextView(Context context) {
        super(context);
        // Every constructor goes through readAttributes; with null attributes, alignment stays 0,
        // type 0 and limit -1, and only the sizes are set.
        readAttributes(null);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        defaultTextSize = (int) getTextSize();
        if (attrs == null) {
            emojiconSize = (int) getTextSize();
        } else {
            // The attribute defaults mirror the field defaults: text size, ALIGN_BASELINE, type 0,
            // limit -1 and false.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
            emojiconSize = (int) ta.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
            emojiconAlignment = ta.getInt(R.styleable.Emojicon_emojiconAlignment, DynamicDrawableSpan.ALIGN_BASELINE);
            emojiconType = ta.getInteger(R.styleable.Emojicon_emojiconType, 0);
            emojiconLimit = ta.getInteger(R.styleable.Emojicon_emojiconLimit, -1);
            useSystemDefault = ta.getBoolean(R.styleable.Emojicon_useSystemDefault, false);
            ta.recycle();
        }

        // Re-sets the current text so it passes through the overridden setText below.
        setText(getText()); //refresh views
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }

    /**
     * Set the size of emojicon in pixels.
     */
    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        // The one-argument TextView.setText routes to the two-argument overload, so the override
        // below still wraps the text.
        super.setText(getText());
    }

    /**
     * Wraps non-empty text in a SpannableStringBuilder before setting it.
     */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text is passed through as is; for example "hi" becomes a new
        // SpannableStringBuilder holding "hi" and any spans it carried.
        if (!TextUtils.isEmpty(text)) {
            text = new SpannableStringBuilder(text);
        }
        super.setText(text, type);
    }

}
