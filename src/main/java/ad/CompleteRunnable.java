/*
 * Tells the listener's RewardCallback that the video finished, through onVideoComplete, when run.
 */
package ad;

class CompleteRunnable implements Runnable {
    private final RewardListener listener;

    CompleteRunnable(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.callback.onVideoComplete();
    }
}
