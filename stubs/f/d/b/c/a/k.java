// Stand-in for the Google Mobile Ads load error (minified LoadAdError).
package f.d.b.c.a;

public class k extends a {

    public k(int code, String message) {
        super(code, message);
    }
}
