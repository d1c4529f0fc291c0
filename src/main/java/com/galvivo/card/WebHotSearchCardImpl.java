/*
 * Shows one hot-search keyword, taken as a String from the card data, and on any tap of the card
 * sends event 0 with that keyword to the card's host.
 */
package com.galvivo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.juechufsh.android.xpg1.R;

public class WebHotSearchCardImpl extends AbsCardItemView implements View.OnClickListener {

    public WebHotSearchCardImpl(Context context) {
        super(context);
    }

    public WebHotSearchCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebHotSearchCardImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private HotSearchViewHolder viewHolder;
    /**
     * Kept from bindData so that a tap sends the same string that is shown.
     */
    private String keyword;

    @Override
    protected void initView(View root) {
        viewHolder = new HotSearchViewHolder(root);
        // No child view gets its own listener, so every tap reaches onClick and sends event 0.
        setOnClickListener(this);
    }

    @Override
    public void bindData(CardItemData data) {
        keyword = (String) data.getData();
        viewHolder.contentView.setText(keyword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_hot_search_cardimpl;
    }

    @Override
    public void onClick(View v) {
        dispatchEvent(0, keyword);
    }

    static class HotSearchViewHolder {
        TextView contentView;

        HotSearchViewHolder(View root) {
            contentView = root.findViewById(R.id.tv_content);
        }
    }
}
