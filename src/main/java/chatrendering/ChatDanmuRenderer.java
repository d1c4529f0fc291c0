/*
 * Keeps the item DanmuRenderer builds and adds a filled, rounded background and padding, both
 * scaled to the configured text size.
 */
package chatrendering;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import drawing.DrawConfig;
import rendering.DanmuRenderer;

/**
 * Draws each danmu as a chat bubble.
 */
public class ChatDanmuRenderer extends DanmuRenderer {

    public ChatDanmuRenderer(DrawConfig config) {
        super(config);
    }

    @Override
    public View createItem(Context context, String text, int icon, String url) {
        View item = super.createItem(context, text, icon, url);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setColor(0x99000000);
        // For textSize 14, the corners round at 28 and the padding is 14 on the sides and 14 / 4 =
        // 3 (integer division) at top and bottom.
        bubble.setCornerRadius(config.textSize * 2);
        item.setBackground(bubble);
        int pad = (int) config.textSize;
        item.setPadding(pad, pad / 4, pad, pad / 4);
        return item;
    }
}
