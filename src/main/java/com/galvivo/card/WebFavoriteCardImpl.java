/*
 * Shows one saved web favorite as a card. initView caches the child views in a FavoriteViewHolder
 * and wires the clicks, bindData fills them from the FavoriteInfo in the card data, and onClick
 * turns taps into events for the card's host. bindData must run after initView, and onClick reads
 * the favorite kept by the latest bindData. Tapping the close icon deletes the entry through
 * FavoriteDao and sends event 1; any other tap sends event 0 with the favorite.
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

import webdata.FavoriteInfo;

import webdao.FavoriteDao;

import common.ImageLoader;

/**
 * Web收藏
 */

public class WebFavoriteCardImpl extends AbsCardItemView implements View.OnClickListener {

    private FavoriteViewHolder viewHolder;
    /**
     * Set by each bindData; onClick needs it for the URL to delete or the object to pass on, so a
     * card must be bound before it is tapped.
     */
    private FavoriteInfo favorite;

    public WebFavoriteCardImpl(Context context) {
        super(context);
    }

    public WebFavoriteCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebFavoriteCardImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(View root) {
        viewHolder = new FavoriteViewHolder(root);
        // The close icon gets its own listener, so its taps reach onClick carrying its id and are
        // told apart from a tap on the card.
        viewHolder.closeButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    public void bindData(CardItemData data) {
        favorite = (FavoriteInfo) data.getData();
        viewHolder.nameView.setText(favorite.getTitle());
        // A null or empty title falls back to the URL, so a favorite saved without a title shows
        // its URL in both rows.
        if (TextUtils.isEmpty(favorite.getTitle())) {
            viewHolder.nameView.setText(favorite.getUrl());
        }
        viewHolder.extView.setText(favorite.getUrl());
        // No image load is started for a null or empty icon URL: the placeholder replaces the last
        // favorite's icon, and a load still pending for it no longer lands.
        if (!TextUtils.isEmpty(favorite.getIcon())) {
            ImageLoader.loadImage(viewHolder.icon, favorite.getIcon(), R.mipmap.tab_internet);
        } else {
            ImageLoader.loadImage(viewHolder.icon, null, R.mipmap.tab_internet);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_favorite_card_impl;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            // Deletion is keyed by the URL, and event 1 carries no payload because the entry has
            // just been removed.
            FavoriteDao.delete(favorite.getUrl());
            dispatchEvent(1, null);
        } else {
            dispatchEvent(0, favorite);
        }
    }

    static class FavoriteViewHolder {
        ImageView icon;
        TextView nameView;
        TextView extView;
        LinearLayout contentLayout;
        ImageView closeButton;

        FavoriteViewHolder(View root) {
            icon = root.findViewById(R.id.iv_icon);
            nameView = root.findViewById(R.id.tv_name);
            extView = root.findViewById(R.id.tv_ext);
            contentLayout = root.findViewById(R.id.layout_content);
            closeButton = root.findViewById(R.id.iv_close);
        }
    }
}
