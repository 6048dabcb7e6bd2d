// Stand-in for AndroidX Fragment's FragmentPagerAdapter under its minified name: built on a
// FragmentManager, a() is the page count.
package e.m.d;

public abstract class g0 {
    public final b0 fragmentManager;

    public g0(b0 fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int a();
}
