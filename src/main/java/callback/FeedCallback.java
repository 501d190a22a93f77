/*
 * Gets the loaded feed Views as one list, then each View's show, click, close and dislike, or an
 * error.
 */
package callback;

import android.view.View;

import java.util.List;

public interface FeedCallback {
    void onLoaded(List<View> views);

    void onShow(View view);

    void onClick(View view);

    void onClose(View view);

    void onDislike(View view);

    void onError(String code, String message);
}
