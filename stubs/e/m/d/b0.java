// Stand-in for AndroidX Fragment's FragmentManager under its minified name; the app only hands it
// to its pager adapter.
package e.m.d;

public class b0 {
}
