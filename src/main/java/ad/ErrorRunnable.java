/*
 * Reports a playback error as a load failure through the listener's loadCallback.
 */
package ad;

class ErrorRunnable implements Runnable {
    private final RewardListener listener;

    ErrorRunnable(RewardListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.loadCallback.onFailed();
    }
}
