// Stand-in for AndroidX AppCompat's AlertDialog under its minified name: builder l.a, whose field
// a holds title f, message h, positive text i and listener k, negative text l and listener n;
// a() builds a framework AlertDialog from them.
package e.b.k;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class l extends AlertDialog {
    public l(Context context) {
        super(context);
    }

    /** What the builder collects. */
    public static class Params {
        public final Context a;
        public CharSequence f, h, i, l;
        public DialogInterface.OnClickListener k, n;

        public Params(Context context) {
            a = context;
        }
    }

    public static class a {
        public final Params a;

        public a(Context context) {
            a = new Params(context);
        }

        /** Creates the dialog; the caller shows it. */
        public l a() {
            l dialog = new l(a.a);
            dialog.setTitle(a.f);
            dialog.setMessage(a.h);
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
            }
            if (a.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
            }
            return dialog;
        }
    }
}
