// Stand-in for the Google Mobile Ads entry point: initialization completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {

    private MobileAds() {
    }

    /** Tells the listener on the main looper that initialization is complete. */
    public static void initialize(Context context, f.d.b.c.a.z.c listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new f.d.b.c.a.z.b_2()));
    }
}
