// Stand-in for the Google Mobile Ads initialization status (minified InitializationStatus); the
// stand-in has no adapters to report on.
package f.d.b.c.a.z;

public final class b_2 {
}
