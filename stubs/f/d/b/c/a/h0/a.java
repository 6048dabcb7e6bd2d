// Stand-in for the Google Mobile Ads rewarded ad (minified RewardedAd): loads always succeed, and
// showing it grants its reward at once.
package f.d.b.c.a.h0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class a {

    /** Loads a rewarded ad and hands it to the callback on the main looper. */
    public static void a(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new a()));
    }

    /** Shows the ad: the user earns one reward. */
    public void a(Activity activity, OnUserEarnedRewardListener listener) {
        listener.onUserEarnedReward(new RewardItem(1, "reward"));
    }
}
