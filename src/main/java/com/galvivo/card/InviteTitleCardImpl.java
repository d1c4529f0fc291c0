/*
 * Header card for the invite list. It shows the total invite bounty, passed as a Float in the
 * item's data, in a RollingNumberTextView.
 */
package com.galvivo.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.views.widgets.RollingNumberTextView;
import com.juechufsh.android.xpg1.R;

public class InviteTitleCardImpl extends AbsCardItemView {

    static class ViewHolder {
        TextView name;
        RollingNumberTextView reward;

        ViewHolder(View view) {
            name = view.findViewById(R.id.tv_name);
            reward = view.findViewById(R.id.tv_reward);
        }
    }

    private ViewHolder holder;

    public InviteTitleCardImpl(Context context) {
        super(context);
    }

    public InviteTitleCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InviteTitleCardImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initView(View rootView) {
        holder = new ViewHolder(rootView);
    }

    @Override
    public void bindData(final CardItemData item) {
        // Only a null item is guarded here. item.data must be a non-null Float, because the next
        // line unboxes it.
        if (item == null) {
            return;
        }

        float inviteBounty = (Float) item.data;

        // The float is passed to the rolling view together with the flag true.
        holder.reward.setNumber(inviteBounty, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invite_title_card_impl;
    }
}
