/*
 * Runs under Robolectric to check that AlertDialogBuilder's chained setters reach the platform
 * dialog, and that create() shows it at once and returns a handle. The test then clicks each
 * button, shows the dialog again through the handle and cancels it, recording the listener calls
 * in order.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.dialog.base.DialogHandle;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogBuilderTest {

    @Test
    public void createShowsTheDialogBuiltThroughTheChain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        DialogHandle handle = new AlertDialogBuilder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage("message")
                .setPositiveButton(android.R.string.ok, (d, w) -> calls.add("ok"))
                .setNegativeButton(android.R.string.cancel, (d, w) -> calls.add("cancel"))
                .setOnCancelListener(d -> calls.add("cancelled"))
                .create();

        assertTrue(handle.isShowing());
        // The builder makes a platform AlertDialog, so Robolectric's shadow can expose the latest
        // one for inspection.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shadow = org.robolectric.Shadows.shadowOf(dialog);
        assertEquals(activity.getString(android.R.string.dialog_alert_title), shadow.getTitle().toString());
        assertEquals("message", shadow.getMessage().toString());
        assertEquals(activity.getString(android.R.string.ok),
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(android.R.string.cancel),
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // A button click dismisses through the main looper's queue, so the looper is idled before
        // checking.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(handle.isShowing());
        // The handle shows the same dialog again, and its buttons keep their listeners.
        handle.show();
        assertTrue(handle.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Shown again before cancel(), so the cancel comes from a showing dialog.
        handle.show();
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        // Each listener ran exactly once and in click order; the negative button did not also
        // report a cancel.
        assertEquals("[ok, cancel, cancelled]", calls.toString());
    }
}
