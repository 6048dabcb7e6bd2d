// Stand-in for AndroidX Browser's ICustomTabsCallback: a binder interface, passed to
// ICustomTabsService by its binder.
package android.support.customtabs;

import android.os.IInterface;

/**
 * Declares no methods, unlike the library's interface, which declares callbacks such as
 * onNavigationEvent.
 */
public interface ICustomTabsCallback extends IInterface {
}
