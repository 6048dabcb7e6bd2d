// Stand-in for AndroidX Browser's ICustomTabsCallback under its minified name: a binder
// interface, passed to ICustomTabsService by its binder.
package d.a.a;

import android.os.IInterface;

public interface a extends IInterface {
}
