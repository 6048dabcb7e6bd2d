// Stand-in for AndroidX Core's ActivityCompat under its minified name: a(activity, permissions,
// requestCode) is requestPermissions.
package e.i.d;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a extends ActivityCompat {
    public static void a(Activity activity, String[] permissions, int requestCode) {
        requestPermissions(activity, permissions, requestCode);
    }
}
