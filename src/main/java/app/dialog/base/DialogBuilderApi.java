/*
 * Each setter returns a DialogBuilderApi, so settings chain in one expression. They are gathered
 * before create(), whose DialogHandle then tells whether the dialog is up.
 */
package app.dialog.base;

import android.content.DialogInterface;

/**
 * The chain of dialog settings; create() builds and shows the dialog.
 */
public interface DialogBuilderApi {

    DialogBuilderApi setOnCancelListener(DialogInterface.OnCancelListener listener);

    DialogBuilderApi setNegativeButton(int resId, DialogInterface.OnClickListener listener);

    DialogBuilderApi setPositiveButton(int resId, DialogInterface.OnClickListener listener);

    DialogBuilderApi setTitle(int res);

    DialogBuilderApi setMessage(String message);

    DialogHandle create();
}
