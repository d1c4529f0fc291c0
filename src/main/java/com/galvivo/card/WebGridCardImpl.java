/*
 * Builds a grid of website shortcuts from the cached list under config.web.home rather than from
 * card data. initView creates one GridItemHolder per entry whose open flag is 1 and adds each cell
 * to the grid. Each cell keeps its WebsiteInfo and, when tapped, hands it through ClickUtils to
 * the OnWebsiteClickListener set by setOnItemClickListener. bindData does nothing, so the cells
 * stay as initView built them.
 */
package com.galvivo.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.module.player.PlayDetailActvity;
import com.galvivo.module.web.WebUtils;
import com.galvivo.request.net.data.WebsiteInfo;
import com.galvivo.request.utils.RequestUtils;
import com.galvivo.views.widgets.CustomGridView;
import com.juechufsh.android.xpg1.R;

import java.util.List;

import cache.CacheManager;

import clickutil.ClickUtils;

import webdata.FavoriteInfo;

import common.ImageLoader;

public class WebGridCardImpl extends AbsCardItemView implements View.OnClickListener {
    /**
     * Read at click time rather than when the cells are built, so a listener set after initView
     * still receives taps; while it is null, cell taps do nothing.
     */
    public OnWebsiteClickListener itemClickListener;

    public WebGridCardImpl(Context context) {
        super(context);
    }

    public WebGridCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebGridCardImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must be assigned before any GridItemHolder is built, since each cell inflates against
     * holder.gridLayout.
     */
    private GridHolder holder;

    @Override
    protected void initView(View root) {
        holder = new GridHolder(root);
        // A null list leaves the grid empty.
        List<WebsiteInfo> infos = CacheManager.getInstance().getList("config.web.home", WebsiteInfo.class, RequestUtils.getDefaultType());
        // Clears cells from any earlier pass, so running initView again does not duplicate them.
        holder.gridLayout.removeAllViews();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                // Only entries whose open flag is exactly 1 are shown, in list order; for flags 1,
                // 0, 1 the grid gets two cells, from the first and third entries.
                if (infos.get(i).getOpen() == 1) {
                    GridItemHolder itemHolder = new GridItemHolder(getContext());
                    itemHolder.bind(infos.get(i));
                    holder.gridLayout.addView(itemHolder.itemView);
                }
            }
        }
    }

    /**
     * The cells come from the cache in initView, so the card data is ignored here.
     */
    @Override
    public void bindData(CardItemData data) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_grid_card_impl;
    }

    @Override
    public void onClick(View v) {
        // Opens the detail screen for the id held as the clicked view's Integer tag.
        PlayDetailActvity.startById(getContext(), (Integer) v.getTag());
    }

    class GridItemHolder implements View.OnClickListener {
        ImageView icon;
        TextView nameView;
        TextView urlView;
        LinearLayout contentLayout;
        ImageView closeButton;
        private View itemView;
        WebsiteInfo website;

        GridItemHolder(Context context) {
            // Inflated with the grid as parent, so that each cell takes its column's width.
            itemView = LayoutInflater.from(context).inflate(R.layout.web_grid_card_item, holder.gridLayout, false);
            icon = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            urlView = itemView.findViewById(R.id.tv_ext);
            contentLayout = itemView.findViewById(R.id.layout_content);
            closeButton = itemView.findViewById(R.id.iv_close);
            itemView.setOnClickListener(this);
        }

        public void bind(WebsiteInfo info) {
            website = info;
            nameView.setText(info.getName());
            urlView.setText(info.getUrl());
            if (!TextUtils.isEmpty(info.getIcon())) {
                ImageLoader.loadImage(icon, info.getIcon(), R.mipmap.tab_internet);
            } else {
                // Without an icon URL no image is loaded; the icon is instead tinted with a color
                // that WebUtils derives from the site URL.
                icon.setColorFilter(WebUtils.getColorForUrl(info.getUrl()));
            }
        }

        @Override
        public void onClick(View v) {
            // The listener is called inside the callback that ClickUtils invokes, not directly in
            // this method.
            ClickUtils.handleClick(v, new ClickUtils.ClickCallback() {
                @Override
                public void onViewClick(View view) {
                    super.onViewClick(view);
                    if (itemClickListener != null) {
                        itemClickListener.onWebsiteClick(website);
                    }
                }
            });
        }
    }

    static class GridHolder {
        CustomGridView gridLayout;

        GridHolder(View root) {
            gridLayout = root.findViewById(R.id.grid_layout);
        }
    }

    /**
     * Cells in this grid call only onWebsiteClick, passing the WebsiteInfo they were bound to.
     */
    public interface OnWebsiteClickListener {

        void onWebsiteClick(WebsiteInfo info);

        void onFavoriteClick(FavoriteInfo info);
    }


    public void setOnItemClickListener(OnWebsiteClickListener listener) {
        itemClickListener = listener;
    }
}
