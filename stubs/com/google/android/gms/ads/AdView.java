// Stand-in for the Google Mobile Ads banner view: once loaded it shows a grey placeholder box
// saying "Ad", as wide as its parent allows and as high as its AdSize.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private String adUnitId;
    private AdSize adSize = AdSize.BANNER;
    private AdListener listener;
    private boolean loaded, destroyed;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Fills the placeholder on the main looper, then tells the listener (set before or after). */
    public void loadAd(AdRequest request) {
        // The request is ignored, and the ad unit id and size are never checked; the library
        // throws if either is unset when loadAd is called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            setText("Ad");
            setBackgroundColor(0xFFDDDDDD);
            requestLayout();
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    /** The placeholder goes and no pending load lands. */
    public void destroy() {
        destroyed = true;
        loaded = false;
        setText("");
        setBackground(null);
        requestLayout();
    }

    /** The placeholder never refreshes, so there is nothing to stop. */
    public void pause() {
    }

    /** See pause(). */
    public void resume() {
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = getDefaultSize((int) (adSize.width * density), widthSpec);
        int height = loaded ? (int) (adSize.height * density) : 0;
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
