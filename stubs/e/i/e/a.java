// Stand-in for AndroidX Core's ContextCompat under its minified name: a(context, permission) is
// checkSelfPermission.
package e.i.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a extends ContextCompat {
    public static int a(Context context, String permission) {
        return checkSelfPermission(context, permission);
    }
}
