/*
 * Receives the boolean outcome of a check through onCheckResult.
 */
package app.download;

public interface CheckCallback {

    void onCheckResult(boolean result);
}
