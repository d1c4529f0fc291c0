/*
 * Shows one emoji's text and reports taps on the whole card to the card's listener.
 */
package com.galvivo.chat.view.emoji;

import android.content.Context;
import android.view.View;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.chat.R;
import com.galvivo.chat.view.emoji.icons.Emojicon;

/**
 * One emoji of the keyboard; a tap dispatches event 0 with its Emojicon.
 */
public class EmojiItemCardImpl extends AbsCardItemView implements View.OnClickListener {

    private EmojiconTextView emojiView;
    private Emojicon emojicon;

    public EmojiItemCardImpl(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.emoji_item_card;
    }

    @Override
    protected void initView(View rootView) {
        // The click listener sits on the card itself, so a tap anywhere in it counts.
        emojiView = rootView.findViewById(R.id.tv_emoji);
        setOnClickListener(this);
    }

    @Override
    public void bindData(CardItemData item) {
        // item.data must be an Emojicon or the cast throws. A tap before the first bindData sends
        // null.
        emojicon = (Emojicon) item.data;
        emojiView.setText(emojicon.getText());
    }

    @Override
    public void onClick(View v) {
        dispatchEvent(0, emojicon);
    }
}
