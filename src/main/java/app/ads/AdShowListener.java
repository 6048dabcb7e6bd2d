package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both callbacks make the same call, AdHelper.loadInterstitial with the stored context, whichever
 * of the two fires.
 */
public final class AdShowListener extends FullScreenContentCallback {

    public final Context context;

    public AdShowListener(Context context) {
        super();
        this.context = context;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdHelper.loadInterstitial(context);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError ad) {
        AdHelper.loadInterstitial(context);
    }
}
