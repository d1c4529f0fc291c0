/*
 * The constructor inflates the subclass's layout into the card, then calls initAttributes and
 * initView in that order. bindData later fills it from a CardItemData, and dispatchEvent forwards
 * events to the one listener set on the card; with no listener, they are dropped.
 */
package com.galvivo.adapter.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list card: inflates its layout into itself and hands its events to whoever holds it.
 * Event 0 is "item clicked", with the item.
 */
public abstract class AbsCardItemView extends FrameLayout {

    /**
     * Receives the events a card dispatches.
     */
    public interface OnCardEventListener {
        void onCardEvent(AbsCardItemView card, int what, Object obj);
    }

    private OnCardEventListener eventListener;

    public AbsCardItemView(Context context) {
        this(context, null);
    }

    public AbsCardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this card, so initView's rootView is the card
        // itself. These calls run from the superclass constructor, before a subclass's field
        // initializers, so a subclass field with an initializer would overwrite what initView set.
        View root = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initAttributes(attrs);
        initView(root);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View rootView);

    public abstract void bindData(CardItemData item);

    protected void initAttributes(AttributeSet attrs) {
    }

    public void applySkin() {
    }

    public void setOnCardEventListener(OnCardEventListener listener) {
        this.eventListener = listener;
    }

    protected void dispatchEvent(int what, Object obj) {
        if (eventListener != null) {
            eventListener.onCardEvent(this, what, obj);
        }
    }
}
