// Stand-in for the Google Mobile Ads full-screen content callback: the ad was dismissed, or it
// failed to show.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
