/*
 * Turns an item's type into a new card view built with the given Context.
 */
package com.galvivo.adapter.core;

import android.content.Context;

/**
 * Makes the card view for a CardItemData type.
 */
public interface CardFactory {

    AbsCardItemView createCard(Context context, int type);
}
