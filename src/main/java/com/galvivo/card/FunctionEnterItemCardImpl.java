/*
 * Entry card for one HomeTabs item. It shows the item's name, its description and an icon that
 * TabFactory maps from the item's tag. A tap asks TabFactory to build the page for the tag, plugin
 * and view, then starts CommonFragmentActivity with that page's class.
 */
package com.galvivo.card;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.base.CommonFragmentActivity;
import com.galvivo.request.net.data.HomeTabs;
import com.juechufsh.android.xpg1.R;

import tabs.TabFactory;

public class FunctionEnterItemCardImpl extends AbsCardItemView implements View.OnClickListener {
    static class ViewHolder {
        ImageView icon;
        TextView name;
        TextView des;

        ViewHolder(View view) {
            icon = view.findViewById(R.id.iv_icon);
            name = view.findViewById(R.id.tv_name);
            des = view.findViewById(R.id.tv_des);
        }
    }

    private ViewHolder holder;
    /**
     * Set in bindData. onClick reads it, so a tap before any bind would find it null.
     */
    private HomeTabs tabs;

    public FunctionEnterItemCardImpl(Context context) {
        super(context);
    }

    @Override
    protected void initView(View rootView) {
        holder = new ViewHolder(rootView);
        setOnClickListener(this);
    }

    @Override
    public void bindData(final CardItemData item) {
        tabs = (HomeTabs) item.getData();
        holder.name.setText(tabs.getName());
        holder.des.setText(tabs.getDes());

        // The icon resource is chosen by the tag alone.
        holder.icon.setImageResource(TabFactory.getIconRes(tabs.getTag()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.function_enter_item_card_impl;
    }

    @Override
    public void onClick(View view) {
        // A page instance is created only to read its runtime class, and that class is what
        // CommonFragmentActivity.start receives.
        Class pageClass = TabFactory.create(tabs.getTag(), tabs.getPlugin(), tabs.getView()).getClass();
        CommonFragmentActivity.start(getContext(), pageClass);
    }
}
