/*
 * Outcome callback for ad work: a failure with a code and message, or success.
 */
package app.ads;

public interface AdCallback {
    void onFail(int code, String message);

    void onSuccess();
}
