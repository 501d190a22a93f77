/*
 * Outcome of SDK initialisation: success, or failure with a message.
 */
package callback;

public interface InitCallback {
    void onSuccess();

    void onError(String message);
}
