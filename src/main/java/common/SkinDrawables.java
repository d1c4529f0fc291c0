/*
 * Builds tag backgrounds coloured through SkinManager, using the context ActivityHolder gives.
 */
package common;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.juechufsh.android.xpg1.R;

import app.ActivityHolder;
import skin.SkinManager;

/**
 * Drawables in the current skin's colours.
 */
public class SkinDrawables {

    /**
     * A new rounded background for a tag.
     */
    public static Drawable getTagBackground() {
        // A fresh drawable on each call, so one caller's changes never reach another's.
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in pixels, not dp.
        drawable.setCornerRadius(12f);
        drawable.setColor(SkinManager.getInstance().getColor(ActivityHolder.getContext(), R.color.skin_tag_bg_color));
        return drawable;
    }
}
