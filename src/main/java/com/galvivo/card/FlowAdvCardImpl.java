/*
 * Shows an ad inside its root layout, using the item's Integer data to choose the kind of ad. A
 * value of 0 calls showFlowAd and 1 calls showPatchAd on AdManager. Both need the hosting
 * Activity, which getActivityContext finds by unwrapping the view's context. initAttributes reads
 * a style value during construction. onClick opens the click URL of the first entry in adList when
 * the list has entries.
 */
package com.galvivo.card;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.galvivo.adapter.core.AbsCardItemView;
import com.galvivo.adapter.core.CardItemData;
import com.galvivo.request.net.data.AdModel;
import com.juechufsh.android.xpg1.R;

import java.util.List;

import ad.AdManager;

import router.UrlRouter;

public class FlowAdvCardImpl extends AbsCardItemView implements View.OnClickListener {
    static class ViewHolder {
        ViewGroup rootLayout;

        ViewHolder(View view) {
            rootLayout = view.findViewById(R.id.ll_ad_root);
        }
    }

    private ViewHolder holder;

    private List<AdModel> adList;
    private int style;

    public FlowAdvCardImpl(Context context) {
        super(context);
    }

    public FlowAdvCardImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowAdvCardImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Activity is itself a ContextThemeWrapper, so it must be tested first. A context wrapped more
     * than one level deep, or one with no Activity under it, gives null.
     */
    private Activity getActivityContext() {
        if (getContext() instanceof Activity) {
            return (Activity) getContext();
        } else if (getContext() instanceof ContextThemeWrapper) {
            Context context = ((ContextThemeWrapper) getContext()).getBaseContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    @Override
    protected void initAttributes(AttributeSet attrs) {
        super.initAttributes(attrs);
        // attrs is null when the card is built from code. In that case style is 1. (A field
        // initializer would run after this base-constructor call and undo the XML value.)
        if (attrs == null) {
            style = 1;
            return;
        }
        // Reads index 0 of the styleable, which is its first declared attribute. It falls back to
        // 0 when the XML does not set it.
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, com.galvivo.bird.R.styleable.FlowAdvCardImpl);
        style = typeArray.getInt(0, 0);
        typeArray.recycle();
    }

    @Override
    protected void initView(View rootView) {
        // Looks up the children from this card view itself rather than from the rootView argument.
        holder = new ViewHolder(this);
    }

    @Override
    public void bindData(final CardItemData item) {
        // Data that is not an Integer, including null, is ignored, because instanceof is false for
        // null.
        if (!(item.data instanceof Integer)) {
            return;
        }
        // Without a hosting Activity no ad is requested.
        if (getActivityContext() == null) {
            return;
        }
        int adType = (Integer) item.data;
        // Only the values 0 and 1 request an ad. Any other integer leaves the layout as it is.
        if (adType == 0) {
            AdManager.getInstance().showFlowAd(getActivityContext(), holder.rootLayout);
        } else if (adType == 1) {
            AdManager.getInstance().showPatchAd(getActivityContext(), holder.rootLayout);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.card_flow_adv;
    }

    @Override
    public void onClick(View view) {
        if (adList == null || adList.isEmpty()) {
            return;
        }
        UrlRouter.openUrl(getContext(), adList.get(0).getUrlClick());
    }
}
