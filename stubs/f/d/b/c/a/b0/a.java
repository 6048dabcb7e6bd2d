// Stand-in for the Google Mobile Ads interstitial (minified InterstitialAd): loads always succeed,
// and a shown ad is dismissed at once.
package f.d.b.c.a.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import f.d.b.c.a.j;

public class a {

    private j callback;

    /** Loads an interstitial and hands it to the callback on the main looper. */
    public static void a(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new a()));
    }

    /** Sets the full-screen content callback. */
    public void a(j callback) {
        this.callback = callback;
    }

    /** Shows the ad, which is dismissed at once. */
    public void a(Activity activity) {
        if (callback != null) {
            callback.a();
        }
    }
}
