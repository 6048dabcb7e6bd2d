// Stand-in for the Google Mobile Ads banner listener.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called once the banner has loaded. */
    public void onAdLoaded() {
    }
}
