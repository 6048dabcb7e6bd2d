// Stand-in for AndroidX Fragment's FragmentManager; the app only hands it to its pager adapter.
package androidx.fragment.app;

public class FragmentManager {
}
