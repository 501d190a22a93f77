// Stand-in for the csj ad SDK (ad services are not rebuilt here).
// Holds the dislike callback type; the stand-in shows no dislike dialog.
package com.bytedance.sdk.openadsdk;

/** Dislike dialog of an express ad. */
public interface TTAdDislike {

    /** Told about the dislike dialog. */
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
