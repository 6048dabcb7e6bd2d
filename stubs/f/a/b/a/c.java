// Stand-in for the Play install referrer state listener (minified InstallReferrerStateListener):
// a() the service disconnected, a(int) set-up finished with a response code (0 = OK).
package f.a.b.a;

public interface c {

    void a();

    void a(int responseCode);
}
