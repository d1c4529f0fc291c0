/*
 * Fills one invite-list row with a name, a creation time and a reward. The name shows the record's
 * ip value, or the fixed text "绑定邀请码" when that value is empty. The row has no click handling.
 */
package com.galvivo.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.request.net.data.RespInviteList;
import com.galvivo.request.utils.FormatUtils;
import com.juechufsh.android.xpg1.R;

public class InviteItemCardImpl extends AbsCardItemView {
    static class ViewHolder {
        TextView name;
        TextView time;
        TextView reward;

        ViewHolder(View view) {
            name = view.findViewById(R.id.tv_name);
            time = view.findViewById(R.id.tv_time);
            reward = view.findViewById(R.id.tv_reward);
        }
    }

    private ViewHolder holder;

    public InviteItemCardImpl(Context context) {
        super(context);
    }

    public InviteItemCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteItemCardImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(View rootView) {
        holder = new ViewHolder(rootView);
    }

    @Override
    public void bindData(final CardItemData item) {
        // On null data the method returns early, so the row keeps the text from its previous bind.
        if (item.data == null) {
            return;
        }

        // item.data must be a RespInviteList.ListBean for this cast to succeed.
        RespInviteList.ListBean data = (RespInviteList.ListBean) item.data;

        // A null or empty ip value is replaced by the fixed placeholder text.
        holder.name.setText(TextUtils.isEmpty(data.getIp()) ? "绑定邀请码" : data.getIp());
        // The create time and the bounty are formatted by FormatUtils. The reward gets a "+" prefix
        // and a "金币" suffix.
        holder.time.setText(FormatUtils.formatTime(data.getCreateTime()));
        // If formatBounty returns "10", the row reads "+10金币".
        holder.reward.setText("+" + FormatUtils.formatBounty(data.getBounty()) + "金币");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invite_item_card_impl;
    }
}
