/*
 * Keeps a list's items and fills them from the PagerListLayout, notifying the adapter after each
 * change. Lists of any request type other than REQUEST_LOCAL are not loaded, and their items stay
 * as they are.
 */
package com.galvivo.base;

import androidx.recyclerview.widget.RecyclerView;

import com.galvivo.adapter.core.CardItemData;
import com.galvivo.views.view_pager.PagerListLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list's items and shows them through its adapter.
 */
public class BaseListHelper {

    public enum RequestType {
        REQUEST_LOCAL
    }

    private final PagerListLayout list;
    private final RecyclerView.Adapter<?> adapter;
    private final List<CardItemData> items = new ArrayList<>();

    public BaseListHelper(PagerListLayout list, RecyclerView.Adapter<?> adapter) {
        this.list = list;
        this.adapter = adapter;
    }

    /**
     * Returns the field itself, so callers see and change the same list the helper fills.
     */
    public List<CardItemData> getItems() {
        return items;
    }

    /**
     * A local list's items are the list's own parseData; refresh replaces the shown ones.
     */
    public void loadData(String keyword, boolean refresh) {
        if (list.getRequestType() != RequestType.REQUEST_LOCAL) {
            return;
        }
        // Without refresh, parsed items are appended: two loads of 10 items give 20.
        if (refresh) {
            items.clear();
        }
        items.addAll(list.parseData(keyword));
        adapter.notifyDataSetChanged();
    }
}
