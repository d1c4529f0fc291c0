/*
 * Shows one FollowRecord with a thumbnail, a name, a "last watched" line and an optional remark.
 * bindData stores both the item and its record. onClick opens the detail page by the record's
 * drama id. A long press posts FollowEvent(0) on the default EventBus.
 */
package com.galvivo.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.module.player.PlayDetailActvity;
import com.galvivo.views.widgets.RoundFrameLayout;
import com.juechufsh.android.xpg1.R;

import model.FollowRecord;

import event.FollowEvent;

import common.ImageLoader;

import format.TimeFormatter;

import org.greenrobot.eventbus.EventBus;

/**
 * 收藏条目
 */
public class FollowDramaCardImpl extends AbsCardItemView implements View.OnClickListener, View.OnLongClickListener {
    static class ViewHolder {
        ImageView thumb;
        TextView remark;
        RoundFrameLayout thumbLayout;
        TextView name;
        TextView info;

        ViewHolder(View view) {
            thumb = view.findViewById(R.id.iv_thumb);
            remark = view.findViewById(R.id.tv_remark);
            thumbLayout = view.findViewById(R.id.layout_thumb);
            name = view.findViewById(R.id.tv_name);
            info = view.findViewById(R.id.tv_info);
        }
    }

    private ViewHolder holder;
    /**
     * The bound record, read by bindData to fill the views.
     */
    private FollowRecord data;
    /**
     * Kept so that onClick can read the drama id and can ignore taps made before any bind.
     */
    private CardItemData item;

    public FollowDramaCardImpl(Context context) {
        super(context);
    }

    public FollowDramaCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FollowDramaCardImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(View rootView) {
        holder = new ViewHolder(rootView);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void bindData(final CardItemData item) {
        this.item = item;
        // item.data is expected to be a FollowRecord. It is dereferenced right after this cast
        // without a null check.
        data = (FollowRecord) item.data;

        ImageLoader.loadImage(holder.thumb, data.getThumb());

        String info;
        // type 2 shows the episode number, other types the watched position
        if (data.getType() == 2) {
            // %s formats whatever getEpisode returns. For example, episode 5 becomes "第5集".
            String episode = String.format("第%s集", data.getEpisode());
            info =  "您上次看到  " + episode;
        } else {
            // The stored progress value is turned into display text by TimeFormatter.
            info = "您上次看到  " + TimeFormatter.formatTime(data.getProgress());
        }
        holder.info.setText(info);
        holder.name.setText(data.getName());
        // The remark view is hidden when the remark is null or empty.
        holder.remark.setVisibility(TextUtils.isEmpty(data.getRemark()) ? GONE : VISIBLE);
        holder.remark.setText(data.getRemark());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.follow_movie_card;
    }

    @Override
    public void onClick(View v) {
        // Taps that arrive before the first bind do nothing.
        if (item == null) {
            return;
        }
        PlayDetailActvity.startById(getContext(), ((FollowRecord) item.data).getDramaId());
    }

    @Override
    public boolean onLongClick(View v) {
        EventBus.getDefault().post(new FollowEvent(0));
        // Returning true marks the long press as handled, so Android does not also deliver a
        // normal click for it.
        return true;
    }
}
