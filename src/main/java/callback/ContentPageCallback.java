/*
 * Receives a loaded content page as a Fragment, per-item video start, pause, resume and
 * completion, and errors as code and message strings.
 */
package callback;

import android.app.Fragment;

import com.kwad.sdk.api.KsContentPage;

public interface ContentPageCallback {
    void onFragmentLoaded(Fragment fragment);

    void onVideoStart(KsContentPage.ContentItem item);

    void onVideoComplete(KsContentPage.ContentItem item);

    void onVideoPause(KsContentPage.ContentItem item);

    void onVideoResume(KsContentPage.ContentItem item);

    void onError(String code, String message);
}
