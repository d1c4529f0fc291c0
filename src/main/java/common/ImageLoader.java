/*
 * Loads a picture from an http(s) address or a content-resolver URI on a shared three-thread pool,
 * then posts the decoded bitmap to the main thread. The view's R.id.image_url tag holds the latest
 * address asked for it. Each load compares its own address with that tag before setting the
 * bitmap, so when a recycled view is rebound, an earlier, slower load is dropped. Callers must be
 * on the main thread, since the placeholder and the tag are set directly.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.juechufsh.android.xpg1.R;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures (http, file or content addresses) into image views off the main thread.
 */
public class ImageLoader {

    /**
     * Shared by every call: at most three streams are read at once and further loads queue, so a
     * read that blocks holds one thread until it returns.
     */
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, 0);
    }

    /**
     * Shows the placeholder (when not 0), then the decoded picture, unless the view has been
     * given another address meanwhile.
     */
    public static void loadImage(final ImageView view, final String url, int placeholder) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // Set before the empty check, so an empty or null address still replaces the tag, and any
        // pending earlier load for this view is then discarded.
        view.setTag(R.id.image_url, url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        EXECUTOR.execute(() -> {
            try (InputStream in = url.startsWith("http")
                    ? new URL(url).openStream()
                    : view.getContext().getContentResolver().openInputStream(Uri.parse(url))) {
                // Null when the data cannot be decoded; then nothing is posted and the view keeps
                // what it showed.
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (url.equals(view.getTag(R.id.image_url))) {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            } catch (Exception e) {
                // Open and decode failures are only logged.
                Log.w("ImageLoader", "cannot load " + url, e);
            }
        });
    }
}
