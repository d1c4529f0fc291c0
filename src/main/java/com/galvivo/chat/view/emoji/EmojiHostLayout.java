/*
 * Hosts two emoji grid pages built from emoji sets 1 and 2 inside the emoji_host_layout layout. It
 * keeps the target edit text and hands it to each page, both when a page is created and later
 * through setEditText. Pages built before an edit text is known are therefore updated once one is
 * supplied.
 */
package com.galvivo.chat.view.emoji;

import android.content.Context;
import android.util.AttributeSet;

import com.galvivo.chat.R;
import com.galvivo.chat.view.emoji.icons.Emojicon;
import com.galvivo.views.fragment.PagerTag;
import com.galvivo.views.view_pager.PagerHostLayout;

import java.util.ArrayList;

import pager.PagerItem;

/**
 * emoji 宿主
 */
public class EmojiHostLayout extends PagerHostLayout<EmojiIndexView> {

    private EmojiconEditText editText;


    public EmojiHostLayout(Context context) {
        super(context);
    }

    public EmojiHostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiHostLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.emoji_host_layout;
    }

    @Override
    protected void initPagers() {
        // An existing list is reused, and each call appends two more pages without clearing it.
        if (pagerList == null) {
            pagerList = new ArrayList<>();
        }

        pagerList.add(createPager(1));
        pagerList.add(createPager(2));

        setupPagers(pagerList);
    }

    private PagerItem createPager(int type) {
        EmojiGridPager emojiGridPager = new EmojiGridPager(getContext());
        // Tags are named "tag1" and "tag2"; getEmojicons throws for any other type, and setting
        // the tag starts that page's load immediately.
        emojiGridPager.setPagerTag(new PagerTag("tag" + type, Emojicon.getEmojicons(type)));
        // This may still be null here; a later setEditText call fills it in on every grid page.
        emojiGridPager.setEditText(editText);
        return emojiGridPager;
    }

    public void setEditText(EmojiconEditText editText) {
        this.editText = editText;
        if (pagerList != null && !pagerList.isEmpty()) {
            for (int i = 0; i < pagerList.size(); i++) {
                // Pages of other types are skipped, so only emoji grids receive the edit text.
                if (pagerList.get(i) instanceof EmojiGridPager) {
                    ((EmojiGridPager) pagerList.get(i)).setEditText(this.editText);
                }
            }
        }
    }
}
