/*
 * Binds a DramaBean into a ranked movie card that shows a poster, an info line, a name, a brief,
 * up to three actor tags and a skinned background. initView builds the view holder and makes both
 * the card and its container forward taps to onClick. bindData fills the views and keeps the bean,
 * and onClick passes that bean to PlayDetailActvity. The holder only exists after initView has
 * run, so bindData and applySkin both depend on that order.
 */
package com.galvivo.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvivo.adapter.core.CardItemData;
import com.galvivo.module.player.PlayDetailActvity;
import com.galvivo.request.net.data.DramaBean;
import com.galvivo.request.utils.FormatUtils;
import com.galvivo.views.MovieImageView;
import com.galvivo.views.ShadowShapeLayout;
import com.juechufsh.android.xpg1.R;

import common.ImageLoader;
import common.TextHelper;
import common.SkinDrawables;
import app.ActivityHolder;
import common.LayoutResolver;

import skin.SkinManager;

/**
 * 影片榜单条目
 */
public class FindMovieItemCardImpl extends MovieItemCardImpl {

    /**
     * Caches the child views of the inflated layout so that binding does not repeat findViewById
     * lookups.
     */
    static class ViewHolder {
        MovieImageView poster;
        TextView rankMsg;
        TextView name;
        TextView info;
        TextView actor1;
        TextView actor2;
        TextView actor3;
        TextView brief;
        TextView rating;
        RelativeLayout container;
        ShadowShapeLayout shapeLayout;

        ViewHolder(View view) {
            poster = view.findViewById(R.id.iv_thumb);
            rankMsg = view.findViewById(R.id.tv_rank_msg);
            name = view.findViewById(R.id.tv_name);
            info = view.findViewById(R.id.tv_info);
            actor1 = view.findViewById(R.id.tv_actor1);
            actor2 = view.findViewById(R.id.tv_actor2);
            actor3 = view.findViewById(R.id.tv_actor3);
            brief = view.findViewById(R.id.tv_brief);
            rating = view.findViewById(R.id.tv_movie_rating);
            container = view.findViewById(R.id.movie_container);
            shapeLayout = view.findViewById(R.id.shapeLayout);
        }
    }

    /**
     * Created in initView and read by applySkin and bindData.
     */
    private ViewHolder holder;
    /**
     * The bean from the last bind that had non-null data. onClick opens this bean.
     */
    protected DramaBean drama;
    /**
     * Stays -1 until a bind with non-null data copies the bean's id.
     */
    protected int dramaId = -1;

    public FindMovieItemCardImpl(Context context) {
        super(context);
    }

    public FindMovieItemCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindMovieItemCardImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void applySkin() {
        super.applySkin();
        // The tag backgrounds are fetched again here so that the actor tags follow the current
        // skin. bindData makes the same three calls.
        holder.actor1.setBackground(SkinDrawables.getTagBackground());
        holder.actor2.setBackground(SkinDrawables.getTagBackground());
        holder.actor3.setBackground(SkinDrawables.getTagBackground());
    }

    @Override
    protected void initView(View rootView) {
        holder = new ViewHolder(rootView);
        // Both the whole card and its inner container send taps to onClick, so a tap on either one
        // opens the detail page.
        setOnClickListener(this);
        holder.container.setOnClickListener(this);
    }

    @Override
    public void bindData(final CardItemData item) {
        // On null data the method returns early, so the views keep whatever the previous bind put
        // in them.
        if (item.data == null) {
            return;
        }

        // item.data must be a DramaBean. Any other type fails this cast.
        drama = (DramaBean) item.data;

        // Without a cover image the poster is not reloaded at all.
        if (drama.getCoverImage() != null) {
            // The full path is preferred. The thumbnail path is used only when the full path is
            // null or empty.
            if (!TextUtils.isEmpty(drama.getCoverImage().getPath())) {

                ImageLoader.loadImage(holder.poster, drama.getCoverImage().getPath());
            } else {

                ImageLoader.loadImage(holder.poster, drama.getCoverImage().getThumbnailPath());
            }
        }

        dramaId = drama.getId();
        holder.info.setText(FormatUtils.getDramaInfo(drama));
        holder.name.setText(drama.getName());
        // The brief is hidden when it is null or empty. Its text is still set afterwards.
        holder.brief.setVisibility(TextUtils.isEmpty(drama.getBrief()) ? GONE : VISIBLE);
        holder.brief.setText(TextHelper.formatText(drama.getBrief()));
        holder.actor1.setBackground(SkinDrawables.getTagBackground());
        holder.actor2.setBackground(SkinDrawables.getTagBackground());
        holder.actor3.setBackground(SkinDrawables.getTagBackground());
        if (!TextUtils.isEmpty(drama.getActor())) {
            // Splits on commas, so "A,B" gives ["A","B"] and ",B" gives ["","B"]. String.split
            // drops trailing empty strings, so "A,," gives just ["A"].
            String[] actors = drama.getActor().split(",");
            // A value made only of commas, such as ",", splits to an empty array. In that case the
            // tag visibility is left as it was.
            if (actors.length > 0) {
                // All three tags are shown first. The loop below then hides any tag whose entry is
                // empty.
                holder.actor1.setVisibility(VISIBLE);
                holder.actor2.setVisibility(VISIBLE);
                holder.actor3.setVisibility(VISIBLE);
                // At most three actors are shown. Entries after the third are ignored.
                for (int i = 0; i < Math.min(3, actors.length); i++) {
                    switch (i) {
                        case 0:
                            holder.actor1.setVisibility(TextUtils.isEmpty(actors[0]) ? GONE : VISIBLE);
                            holder.actor1.setText(actors[0]);
                            break;
                        case 1:
                            holder.actor2.setVisibility(TextUtils.isEmpty(actors[1]) ? GONE : VISIBLE);
                            holder.actor2.setText(actors[1]);
                            break;
                        case 2:
                            holder.actor3.setVisibility(TextUtils.isEmpty(actors[2]) ? GONE : VISIBLE);
                            holder.actor3.setText(actors[2]);
                            break;
                    }
                }
                // Hides the tags that have no entry. For "A,B" the length is 2, so only actor3 is
                // hidden. A length of 3 or more keeps what the loop set.
                switch (actors.length) {
                    case 1:
                        holder.actor2.setVisibility(GONE);
                        holder.actor3.setVisibility(GONE);
                        break;
                    case 2:
                        holder.actor3.setVisibility(GONE);
                        break;
                }
            }
        } else {
            // Without any actor text, all three tags are hidden.
            holder.actor1.setVisibility(GONE);
            holder.actor2.setVisibility(GONE);
            holder.actor3.setVisibility(GONE);
        }

        holder.poster.bindDrama(drama, true);

        // The background colour is looked up through SkinManager using the application-wide
        // context from ActivityHolder.
        holder.shapeLayout.setBgColor(SkinManager.getInstance().getColor(ActivityHolder.getContext(), R.color.skin_rank_card_bg_color));
    }

    @Override
    protected int getLayoutId() {
        return LayoutResolver.resolve(R.layout.find_movie_item_card_impl);
    }

    @Override
    public void onClick(View v) {
        PlayDetailActvity.start(getContext(), drama);
    }
}
