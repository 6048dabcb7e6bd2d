package app.ads;

import android.content.Context;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * A load stores its result in AdHelper.rewardedAd. A failure calls AdHelper.loadRewarded with the
 * stored context instead and leaves AdHelper.rewardedAd as it was.
 */
public final class AdRequestListener extends RewardedAdLoadCallback {

    public final Context context;

    public AdRequestListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onAdLoaded(RewardedAd ad) {
        AdHelper.rewardedAd = ad;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        AdHelper.loadRewarded(context);
    }
}
