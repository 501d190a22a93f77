/*
 * Reward video listener; the tests expect onRewardVerify after onVideoComplete and before onClose.
 */
package callback;

public interface RewardCallback {
    void onLoaded();

    void onShow();

    void onVideoStart();

    void onVideoComplete();

    void onRewardVerify();

    void onClick();

    void onClose();

    void onError(String code, String message);
}
