// Stand-in for the Google Mobile Ads rewarded ad: loads always succeed, and showing it grants its
// reward at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    /** Loads a rewarded ad and hands it to the callback on the main looper. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    /** Shows the ad: the user earns one reward. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // The amount and type are fixed here; the library takes them from the ad unit's reward
        // settings.
        listener.onUserEarnedReward(new RewardItem(1, "reward"));
    }
}
