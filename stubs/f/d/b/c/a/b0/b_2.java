// Stand-in for the Google Mobile Ads interstitial load callback (minified
// InterstitialAdLoadCallback): a(Object) gets the loaded f.d.b.c.a.b0.a, a(k) the failure.
package f.d.b.c.a.b0;

import f.d.b.c.a.k;

public abstract class b_2 {

    public abstract void a(Object ad);

    public abstract void a(k error);
}
