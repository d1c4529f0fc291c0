/*
 * A plain holder with public fields; getData returns the data field as it is, so the card casts it
 * to what it expects.
 */
package com.galvivo.adapter.core;

/**
 * One list item: the type picks the card that shows it, data is what the card binds.
 */
public class CardItemData {

    public int type;
    public Object data;

    public CardItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
