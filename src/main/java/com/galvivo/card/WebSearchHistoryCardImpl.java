/*
 * Shows one past search as a card. The SearchHistoryInfo in the card data supplies the title and
 * subtitle, and any tap sends event 0 with that entry. Unlike the web history card, this card has
 * no close control and deletes nothing.
 */
package com.galvivo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.juechufsh.android.xpg1.R;

import webdata.SearchHistoryInfo;

/**
 * Web历史记录
 */
public class WebSearchHistoryCardImpl extends AbsCardItemView implements View.OnClickListener {

    public WebSearchHistoryCardImpl(Context context) {
        super(context);
    }

    public WebSearchHistoryCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebSearchHistoryCardImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private SearchHistoryViewHolder viewHolder;
    /**
     * Set by the latest bindData; onClick passes this object on, so the card must be bound before
     * it is tapped.
     */
    private SearchHistoryInfo searchItem;

    @Override
    protected void initView(View root) {
        viewHolder = new SearchHistoryViewHolder(root);
        // Only the card itself listens, so every tap takes the same path.
        setOnClickListener(this);
    }

    @Override
    public void bindData(CardItemData data) {
        searchItem = (SearchHistoryInfo) data.getData();
        viewHolder.nameView.setText(searchItem.getTitle());
        // Title and subtitle are shown as given, with no fallback when either one is empty.
        viewHolder.extView.setText(searchItem.getSubtitle());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_search_history_card_impl;
    }

    @Override
    public void onClick(View v) {
        dispatchEvent(0, searchItem);
    }


    static class SearchHistoryViewHolder {
        ImageView icon;
        TextView nameView;
        TextView extView;
        LinearLayout contentLayout;

        SearchHistoryViewHolder(View root) {
            icon = root.findViewById(R.id.iv_icon);
            nameView = root.findViewById(R.id.tv_name);
            extView = root.findViewById(R.id.tv_ext);
            contentLayout = root.findViewById(R.id.layout_content);
        }
    }
}
