// Stand-in for AndroidX Fragment's FragmentPagerAdapter: built on a FragmentManager, with a page
// count.
package androidx.fragment.app;

public abstract class FragmentPagerAdapter {
    /**
     * Public here; AndroidX keeps the manager private.
     */
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();
}
