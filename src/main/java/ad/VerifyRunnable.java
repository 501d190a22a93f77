/*
 * Forwards reward verification to the listener's RewardCallback.onRewardVerify, without any
 * details.
 */
package ad;

class VerifyRunnable implements Runnable {
    private final RewardListener listener;

    VerifyRunnable(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callback.onRewardVerify();
    }
}
