package app.telrodor;

/**
 * Result of {@link PayUtil#createOrder}.
 */
public interface PayCallback {
    void onSuccess(PayOrder order);

    void onError(String message);
}
