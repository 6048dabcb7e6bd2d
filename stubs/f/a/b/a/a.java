// Stand-in for the Play install referrer client under its minified name; the work is done by
// com.android.installreferrer.api.InstallReferrerClient, which extends it.
package f.a.b.a;

public abstract class a {
}
