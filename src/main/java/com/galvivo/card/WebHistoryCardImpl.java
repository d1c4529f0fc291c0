/*
 * Shows one browsing-history entry as a card, built like the favorites card. initView caches the
 * views and wires the clicks, bindData fills them from the HistoryInfo in the card data, and
 * onClick emits events. Tapping the close icon deletes by URL through HistoryDao and sends event 1
 * with no payload; any other tap sends event 0 with the entry. Unlike the favorites card, no icon
 * is loaded.
 */
package com.galvivo.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.juechufsh.android.xpg1.R;

import webdata.HistoryInfo;

import webdao.HistoryDao;

/**
 * Web历史记录
 */
public class WebHistoryCardImpl extends AbsCardItemView implements View.OnClickListener {

    public WebHistoryCardImpl(Context context) {
        super(context);
    }

    public WebHistoryCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebHistoryCardImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private HistoryViewHolder viewHolder;
    /**
     * Entry from the latest bindData and read by onClick, so the card must be bound before a tap.
     */
    private HistoryInfo historyItem;

    @Override
    protected void initView(View root) {
        viewHolder = new HistoryViewHolder(root);
        // The close icon has its own listener, so its taps arrive with its id and are told apart
        // from a tap on the card.
        viewHolder.closeButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void bindData(CardItemData data) {
        historyItem = (HistoryInfo) data.getData();
        //设置数据
        viewHolder.nameView.setText(historyItem.getTitle());
        // A null or empty title falls back to the URL, which then appears in both rows.
        if (TextUtils.isEmpty(historyItem.getTitle())) {
            viewHolder.nameView.setText(historyItem.getUrl());
        }
        viewHolder.extView.setText(historyItem.getUrl());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_history_card_impl;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // Deletes by the entry's URL, then sends event 1 without a payload because the entry
            // is gone.
            HistoryDao.delete(historyItem.getUrl());
            dispatchEvent(1, null);
        } else {
            dispatchEvent(0, historyItem);
        }
    }


    static class HistoryViewHolder {
        ImageView icon;
        TextView nameView;
        TextView extView;
        LinearLayout contentLayout;
        ImageView closeButton;

        HistoryViewHolder(View root) {
            icon = root.findViewById(R.id.iv_icon);
            nameView = root.findViewById(R.id.tv_name);
            extView = root.findViewById(R.id.tv_ext);
            contentLayout = root.findViewById(R.id.layout_content);
            closeButton = root.findViewById(R.id.iv_close);
        }
    }
}
