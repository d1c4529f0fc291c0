/*
 * Adapts the platform AlertDialog.Builder to the app's DialogBuilderApi. Setters forward to the
 * wrapped builder and return this for chaining, and create() builds and displays the dialog,
 * returning a DialogHandle around it. Setters must be called before create(), because the dialog
 * is shown at that point.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import app.dialog.base.DialogBuilder;
import app.dialog.base.DialogBuilderApi;
import app.dialog.base.DialogHandle;

public class AlertDialogBuilder extends DialogBuilder {

    private AlertDialog.Builder builder;

    public AlertDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    @Override
    public DialogBuilderApi setOnCancelListener(DialogInterface.OnCancelListener listener) {
        if (builder != null) {
            builder.setOnCancelListener(listener);
        }
        return this;
    }

    @Override
    public DialogBuilderApi setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        if (builder != null) {
            builder.setNegativeButton(resId, listener);
        }
        return this;
    }

    @Override
    public DialogBuilderApi setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        if (builder != null) {
            builder.setPositiveButton(resId, listener);
        }
        return this;
    }

    /**
     * The dialog appears on screen here, not on a later show() call, because the ShownDialog
     * constructor calls builder.show().
     */
    @Override
    public DialogHandle create() {
        return new ShownDialog(builder);
    }

    @Override
    public DialogBuilderApi setTitle(int res) {
        if (builder != null) {
            builder.setTitle(res);
        }
        return this;
    }

    @Override
    public DialogBuilderApi setMessage(String message) {
        if (builder != null) {
            builder.setMessage(message);
        }
        return this;
    }

    private static class ShownDialog implements DialogHandle {

        /**
         * Stays null when the builder was null, so show() does nothing and isShowing() reports
         * false.
         */
        private AlertDialog dialog;

        public ShownDialog(AlertDialog.Builder builder) {
            if (builder != null) {
                dialog = builder.show();
            }
        }

        @Override
        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

        @Override
        public boolean isShowing() {
            return dialog != null && dialog.isShowing();
        }
    }
}
