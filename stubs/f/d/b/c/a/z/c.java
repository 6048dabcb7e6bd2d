// Stand-in for the Google Mobile Ads initialization listener (minified
// OnInitializationCompleteListener).
package f.d.b.c.a.z;

public interface c {
    void a(b_2 status);
}
