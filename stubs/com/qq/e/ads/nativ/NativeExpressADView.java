// Stand-in for the gdt ad SDK (ad services are not rebuilt here): a native express ad View that
// reports exposure when attached to a window and a click when clicked.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize adSize, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(0xFFEF6C00);
        if (adSize.width > 0) {
            setMinimumWidth(adSize.width);
        }
        if (adSize.height > 0) {
            setMinimumHeight(adSize.height);
        }
        setOnClickListener(v -> {
            if (!destroyed) {
                listener.onADClicked(this);
            }
        });
    }

    /** Answers onRenderSuccess with this View. */
    public void render() {
        if (!destroyed) {
            listener.onRenderSuccess(this);
        }
    }

    /** Releases the ad; it reports nothing afterwards. */
    public void destroy() {
        destroyed = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!destroyed && !exposed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }
}
