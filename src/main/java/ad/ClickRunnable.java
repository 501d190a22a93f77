/*
 * Forwards a reward ad click to the listener's RewardCallback.onClick when run.
 */
package ad;

class ClickRunnable implements Runnable {
    private final RewardListener listener;

    ClickRunnable(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callback.onClick();
    }
}
