// Stand-in for Room's DatabaseConfiguration (minified e.t.a): the open-helper factory, the
// context and the database file name.
package e.t;

import android.content.Context;

public class a {
    public final e.v.a.g.c a;
    public final Context b;
    public final String c;

    public a(e.v.a.g.c factory, Context context, String name) {
        a = factory;
        b = context;
        c = name;
    }
}
