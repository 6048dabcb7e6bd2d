// Stand-in for the Google Mobile Ads banner listener; f() is the minified "ad loaded" callback.
package com.google.android.gms.ads;

public abstract class AdListener {

    /** Called once the banner has loaded. */
    public void f() {
    }
}
