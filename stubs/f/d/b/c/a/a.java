// Stand-in for the Google Mobile Ads error (minified AdError): a code and a message.
package f.d.b.c.a;

public class a {

    public final int code;
    public final String message;

    public a(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
