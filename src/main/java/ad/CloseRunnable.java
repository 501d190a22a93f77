/*
 * Forwards a reward ad close to the listener's RewardCallback.onClose when run.
 */
package ad;

class CloseRunnable implements Runnable {
    private final RewardListener listener;

    CloseRunnable(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callback.onClose();
    }
}
