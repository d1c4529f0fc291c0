/*
 * Starts activities for addresses or intents from any context, adding the new-task flag only when
 * the context is not an Activity.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens addresses.
 */
public class UrlRouter {

    public static void openUrl(Context context, String url) {
        // The system picks the app; startActivity throws ActivityNotFoundException when none
        // matches.
        open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Starts the intent, in a new task when the context is not an activity.
     */
    public static void open(Context context, Intent intent) {
        // Starting an activity from an application or service context requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
