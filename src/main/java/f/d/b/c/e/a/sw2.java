package f.d.b.c.e.a;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.evdavia.recover.deleted.messages.recovermedia.status.saver.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ads.AdLoadListener;
import app.ads.AdRequestListener;
import app.ads.AdShowListener;

/**
 * The app's ad helper: holds the loaded interstitial (c_3), the home screen's adaptive banner (d)
 * and the loaded rewarded ad (e_4), loads them and shows the interstitial.
 */
public final class sw2 {

    public static f.d.b.c.a.b0.a c_3;
    public static AdView d;
    public static f.d.b.c.a.h0.a e_4;

    private sw2() {
    }

    /** Loads an interstitial; AdLoadListener stores it in c_3. */
    public static void a(Context context) {
        f.d.b.c.a.b0.a.a(context, context.getString(R.string.interstitial_ad_unit),
                new AdRequest.Builder().build(), new AdLoadListener());
    }

    /** Puts a banner across the top of the layout, loads it and returns it. */
    public static AdView a(Context context, RelativeLayout layout) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(context.getString(R.string.banner_ad_unit));
        adView.setAdSize(AdSize.BANNER);
        layout.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.loadAd(new AdRequest.Builder().build());
        return adView;
    }

    /** Shows the loaded interstitial, if any; AdShowListener loads the next one afterwards. */
    public static void b(Context context) {
        if (c_3 != null) {
            c_3.a(new AdShowListener(context));
            c_3.a((Activity) context);
        }
    }

    /** Loads a rewarded ad; AdRequestListener stores it in e_4. */
    public static void e(Context context) {
        f.d.b.c.a.h0.a.a(context, context.getString(R.string.rewarded_ad_unit),
                new AdRequest.Builder().build(), new AdRequestListener(context));
    }
}
