// Stand-in for the Google Mobile Ads full-screen content callback (minified
// FullScreenContentCallback): a() the ad was dismissed, a(a) it failed to show.
package f.d.b.c.a;

public abstract class j {

    public void a() {
    }

    public void a(a error) {
    }
}
