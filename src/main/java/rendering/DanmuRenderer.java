/*
 * Builds a fresh horizontal LinearLayout for each danmu. The row holds an optional square picture
 * loaded through ImageLoader, then the text with its icon on the left, all sized and coloured from
 * the shared DrawConfig.
 */
package rendering;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import common.ImageLoader;
import drawing.DrawConfig;

/**
 * Makes the view of one danmu: the picture at its url, its icon and its text.
 */
public class DanmuRenderer {

    /**
     * Held by reference, so config changes apply to items created afterwards.
     */
    protected final DrawConfig config;

    public DanmuRenderer(DrawConfig config) {
        this.config = config;
    }

    public View createItem(Context context, String text, int icon, String url) {
        LinearLayout item = new LinearLayout(context);
        // Converts the text size from sp to pixels: 16 sp at density 2 and font scale 1 gives 32
        // px, used for the picture's width and height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize,
                context.getResources().getDisplayMetrics());
        // With a null or empty url there is no picture view at all, and the text starts the row.
        if (!TextUtils.isEmpty(url)) {
            ImageView picture = new ImageView(context);
            item.addView(picture, size, size);
            // The picture stays empty until the bitmap is posted, and stays empty if loading
            // fails.
            ImageLoader.loadImage(picture, url);
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(config.textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.textSize);
        // icon is a drawable resource id; 0 leaves the left side without a drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        item.addView(textView);
        return item;
    }
}
