// Stand-in for the sup ad SDK (ad services are not rebuilt here): the callbacks of its rewarded
// video ad.
package helper;

/** Load and playback events of a rewarded video ad. */
public interface VideoAdListener {

    void onLoaded();

    void onShow();

    void onClose();

    void onVideoStart();

    void onRewardVerify();

    void onVideoComplete();

    void onClick();
}
