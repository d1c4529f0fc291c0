/*
 * Shows one set of emojis as a local, six-column grid list and types the tapped emoji into an
 * attached edit text. The emoji array arrives inside the pager tag. setPagerTag hands the tag to
 * the base class and then asks the list helper to load with no keyword, and parseData turns the
 * tag's Emojicon array into card items for the chat card factory. Refresh, paging and load-more
 * are all off and no request URL is used, because the data is local. Taps do nothing until
 * setEditText has supplied a target.
 */
package com.galvivo.chat.view.emoji;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardFactory;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.base.BaseListHelper;
import com.galvivo.chat.view.emoji.icons.Emojicon;
import com.galvivo.views.fragment.PagerTag;
import com.galvivo.views.view_pager.PagerListLayout;

import java.util.ArrayList;
import java.util.List;

import cardfactory.ChatCardFactory;

/**
 * 表情
 */
public class EmojiGridPager extends PagerListLayout {

    private EmojiconEditText editText;

    public EmojiGridPager(Context context) {
        super(context);
    }

    @Override
    public List<CardItemData> parseData(String keyword) {
        // Returns an empty list when there is no tag or the tag carries no object; a tag object
        // that is not an Emojicon array makes the cast throw ClassCastException.
        List<CardItemData> itemChildren = new ArrayList<>();

        if (pagerTag != null && pagerTag.obj != null) {
            Emojicon[] emotions = (Emojicon[]) pagerTag.obj;
            for (int i = 0; i < emotions.length; i++) {
                // Each emoji becomes one item with card type 2, in the same order as the array.
                CardItemData itemData = new CardItemData(2, emotions[i]);
                itemChildren.add(itemData);
            }
        }

        return itemChildren;
    }

    @Override
    public void onInitView() {
    }

    @Override
    public CardFactory getCardFactory() {
        return ChatCardFactory.getInstance();
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public String getRequestUrl() {
        return null;
    }

    @Override
    public BaseListHelper.RequestType getRequestType() {
        return BaseListHelper.RequestType.REQUEST_LOCAL;
    }

    @Override
    public void onItemClick(int position, Object item, AbsCardItemView view) {
        super.onItemClick(position, item, view);
        // A null item or a missing edit text means the tap is ignored after the base class has
        // handled it.
        if (item == null) {
            return;
        }
        if (editText == null) {
            return;
        }

        Emojicon emojicon = (Emojicon) item;
        // Gives the edit text an empty buffer so the insert below has an Editable to work on.
        if (editText.getText() == null) {
            editText.setText("");
        }
        // Inserts at the selection start without replacing any selection: with text "ab" and the
        // cursor at 1, the emoji lands between "a" and "b".
        int cursorStart = editText.getSelectionStart();
        editText.getText().insert(cursorStart, emojicon.getText());
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Six emojis per row, scrolling vertically, not reversed.
        return new GridLayoutManager(getContext(), 6, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public void setPagerTag(PagerTag pagerTag) {
        super.setPagerTag(pagerTag);
        // The base class receives the tag first, and loading is then started at once, so the grid
        // fills as soon as a tag is set without any user refresh.
        listHelper.loadData(null, true);
    }

    public void setEditText(EmojiconEditText editText) {
        this.editText = editText;
    }

}
