// Stand-in for the ks ad SDK (ad services are not rebuilt here).
// A content page: keeps its listeners (never called) and hands out a plain Fragment.
package com.kwad.sdk.api;

import android.app.Fragment;

/**
 * A loaded content page.
 */
public class KsContentPage {

    private boolean addSubEnable;
    private PageListener pageListener;
    private VideoListener videoListener;
    private Fragment fragment;

    KsContentPage() {
    }

    /** One item shown on the page. */
    public static class ContentItem {
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageResume(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageLeave(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayStart(ContentItem item);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);
    }

    public void setAddSubEnable(boolean enable) {
        this.addSubEnable = enable;
    }

    public void setPageListener(PageListener listener) {
        this.pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    /** Returns the page's fragment (a plain Fragment, made on the first call). */
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = new Fragment();
        }
        return fragment;
    }
}
