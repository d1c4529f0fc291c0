/*
 * Video-list card that shows a DramaBean's thumbnail, its name and its brief rendered as HTML.
 * Taps on the thumbnail dispatch event 1001 and taps on the bottom bar dispatch 1002, each
 * carrying the drama, with accepted clicks at least 200 ms apart. For floating playback it offers
 * the thumbnail as the anchor view and the path of the first video as the URI.
 */
package com.galvivo.card;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.request.net.data.DramaBean;
import com.galvivo.views.widgets.RectRelativeLayout;
import com.juechufsh.android.xpg1.R;

import common.ImageLoader;

import floatplay.FloatPlayable;

/**
 * As a FloatPlayable this card supplies the anchor view and the URI used for floating playback.
 */
public class ListPlayerVideoCardImpl extends AbsCardItemView implements View.OnClickListener, FloatPlayable {
    static class ViewHolder {
        ImageView thumb;
        RectRelativeLayout wrapper;
        TextView name;
        TextView des;
        LinearLayout bottomLayout;

        ViewHolder(View view) {
            thumb = view.findViewById(R.id.iv_thumb);
            wrapper = view.findViewById(R.id.layout_wrapper);
            name = view.findViewById(R.id.tv_name);
            des = view.findViewById(R.id.tv_des);
            bottomLayout = view.findViewById(R.id.layout_bottom);
        }
    }

    /**
     * Time of the last accepted click. The root view, the thumbnail and the bottom bar all share
     * this debounce window.
     */
    private long lastClickTime;
    private ViewHolder holder;
    private DramaBean drama;

    /**
     * Stays -1 until bindData copies the drama's id.
     */
    protected int dramaId = -1;

    public ListPlayerVideoCardImpl(Context context) {
        super(context);
    }

    public ListPlayerVideoCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListPlayerVideoCardImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(View rootView) {
        // The root view also sends taps to onClick. A root tap updates lastClickTime but matches
        // neither id, so no event is dispatched.
        rootView.setOnClickListener(this);
        holder = new ViewHolder(this);
        holder.thumb.setOnClickListener(this);
        holder.bottomLayout.setOnClickListener(this);
    }

    @Override
    public void bindData(final CardItemData item) {
        drama = (DramaBean) item.data;
        holder.name.setText(item.data + "");
        // The thumbnail is loaded only when a cover image exists, and it always uses the thumbnail
        // path.
        if (drama.getCoverImage() != null) {
            ImageLoader.loadImage(holder.thumb, drama.getCoverImage().getThumbnailPath());
        }
        holder.name.setText(drama.getName());
        // All spaces are removed before HTML parsing, so "a b" becomes "ab".
        holder.des.setText(Html.fromHtml(drama.getBrief().replace(" ", "")));
        dramaId = drama.getId();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.list_player_video_card_impl;
    }

    @Override
    public View getFloatAnchorView() {
        // Floating playback is anchored on the thumbnail image.
        return holder.thumb;
    }

    @Override
    public Uri getFloatPlayUri() {
        // Returns null when the drama has no video list or an empty one.
        if (drama.getVideos() == null || drama.getVideos().isEmpty()) {
            return null;
        }

        // Only the first video's path is used.
        return Uri.parse(drama.getVideos().get(0).getPath());
    }

    @Override
    public void onClick(View v) {
        // ignore repeated clicks within 200 ms
        long now = System.currentTimeMillis();
        // Example: with lastClickTime at 1000 and now at 1150 the gap is 150, so the tap is
        // dropped. A dropped tap does not move lastClickTime, so the window is measured from the
        // last accepted click.
        if (now - lastClickTime < 200) {
            return;
        }

        // Recorded before dispatching, so any click made while the event is being handled falls
        // inside the window.
        lastClickTime = now;

        // Both ids are checked separately. A tap on a view with neither id dispatches nothing.
        if (v.getId() == R.id.iv_thumb) {
            dispatchEvent(1001, drama);
        }

        if (v.getId() == R.id.layout_bottom) {
            dispatchEvent(1002, drama);
        }
    }
}
