/*
 * Keeps the app's three ad objects in static fields that every screen shares, and starts their
 * loads. Loading and showing are separate steps. The load methods only send requests, and their
 * listeners fill the fields later. Until a load completes, a field stays null, and showing it does
 * nothing.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * The app's ad helper: holds the loaded interstitial, the home screen's adaptive banner and the
 * loaded rewarded ad, loads them and shows the interstitial.
 */
public final class AdHelper {

    /**
     * Stays null until a load completes; showInterstitial checks it and does nothing while it is
     * null.
     */
    public static InterstitialAd interstitialAd;
    public static AdView adaptiveBanner;
    /**
     * ViewImageActivity reads this: while it is non-null, a download waits for this ad's reward.
     */
    public static RewardedAd rewardedAd;

    /**
     * Holds only static members, so no instance is ever made.
     */
    private AdHelper() {
    }

    /** Loads an interstitial; AdLoadListener stores it in interstitialAd. */
    public static void loadInterstitial(Context context) {
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_unit),
                new AdRequest.Builder().build(), new AdLoadListener());
    }

    /** Puts a banner across the top of the layout, loads it and returns it. */
    public static AdView addBanner(Context context, RelativeLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit));
        adView.setAdSize(AdSize.BANNER);
        // The banner is added to the layout before loadAd runs, so it is in the layout whether or
        // not an ad fills it.
        layout.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /** Shows the loaded interstitial, if any; AdShowListener loads the next one afterwards. */
    public static void showInterstitial(Context context) {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new AdShowListener(context));
            // The context must be an Activity: the cast throws ClassCastException for any other
            // Context.
            interstitialAd.show((Activity) context);
        }
    }

    /** Loads a rewarded ad; AdRequestListener stores it in rewardedAd. */
    public static void loadRewarded(Context context) {
        RewardedAd.load(context, context.getString(R.string.rewarded_ad_unit),
                new AdRequest.Builder().build(), new AdRequestListener(context));
    }
}
