/*
 * A page showing a RecyclerView of cards; a subclass supplies the layout manager, card factory,
 * request settings and parsing. BaseListHelper owns the item list that the adapter reads on every
 * call, and card event 0 is turned into onItemClick with the card's current position.
 */
package com.galvivo.views.view_pager;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardFactory;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.base.BaseListHelper;
import com.galvivo.views.fragment.PagerTag;

import java.util.List;

import pager.PagerItem;

/**
 * A page holding a list of cards; a card's event 0 becomes onItemClick.
 */
public abstract class PagerListLayout extends FrameLayout implements PagerItem {

    protected PagerTag pagerTag;
    protected BaseListHelper listHelper;
    protected RecyclerView recyclerView;

    public PagerListLayout(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        // getLayoutManager, getCardFactory and onInitView run from this constructor, before
        // subclass field initialisers, so they must not rely on subclass fields.
        recyclerView.setLayoutManager(getLayoutManager());
        CardAdapter adapter = new CardAdapter();
        recyclerView.setAdapter(adapter);
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The helper is created after the adapter but before any binding happens; the adapter
        // reads its items lazily.
        listHelper = new BaseListHelper(this, adapter);
        // Called last, so subclasses find the list view and helper already set up.
        onInitView();
    }

    public abstract List<CardItemData> parseData(String keyword);

    public abstract void onInitView();

    public abstract CardFactory getCardFactory();

    public abstract boolean isRefreshEnabled();

    public abstract boolean isPagingEnabled();

    public abstract boolean isLoadMoreEnabled();

    public abstract String getRequestUrl();

    public abstract BaseListHelper.RequestType getRequestType();

    public abstract RecyclerView.LayoutManager getLayoutManager();

    public void setPagerTag(PagerTag pagerTag) {
        this.pagerTag = pagerTag;
    }

    /**
     * Does nothing by default; subclasses override it to react to taps.
     */
    public void onItemClick(int position, Object item, AbsCardItemView view) {
    }

    private class CardAdapter extends RecyclerView.Adapter<CardHolder> {

        @Override
        public int getItemViewType(int position) {
            // The item's type picks which card the factory creates in onCreateViewHolder.
            return listHelper.getItems().get(position).type;
        }

        @NonNull
        @Override
        public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final CardHolder holder = new CardHolder(getCardFactory().createCard(getContext(), viewType));
            // One listener per holder reads the position when the event fires, so a recycled
            // holder reports its current item; a holder already removed from the adapter gets
            // RecyclerView.NO_POSITION.
            holder.card.setOnCardEventListener(new AbsCardItemView.OnCardEventListener() {
                @Override
                public void onCardEvent(AbsCardItemView card, int what, Object obj) {
                    if (what == 0) {
                        onItemClick(holder.getAdapterPosition(), obj, card);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull CardHolder holder, int position) {
            holder.card.bindData(listHelper.getItems().get(position));
        }

        @Override
        public int getItemCount() {
            return listHelper.getItems().size();
        }
    }

    private static class CardHolder extends RecyclerView.ViewHolder {
        final AbsCardItemView card;

        CardHolder(AbsCardItemView card) {
            super(card);
            this.card = card;
        }
    }
}
