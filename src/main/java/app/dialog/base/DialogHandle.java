/*
 * show() puts the built dialog up; isShowing() reports whether it is.
 */
package app.dialog.base;

/**
 * A dialog that create() has built.
 */
public interface DialogHandle {

    void show();

    boolean isShowing();
}
