package app.dialog.base;

/**
 * Base of the app's dialog builders.
 */
public abstract class DialogBuilder implements DialogBuilderApi {
}
