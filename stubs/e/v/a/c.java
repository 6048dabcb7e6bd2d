// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper (minified e.v.a.c): opens one database
// file, running its callback's create, upgrade and open steps.
package e.v.a;

import android.content.Context;

public interface c {
    /** Opens the database (creating or upgrading it first when its version differs). */
    e.v.a.b_2 getWritableDatabase();

    void close();

    /** The helper's callback: the schema version and the steps run when the file is opened. */
    abstract class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void onCreate(e.v.a.b_2 db);

        public abstract void onUpgrade(e.v.a.b_2 db, int oldVersion, int newVersion);

        public abstract void onOpen(e.v.a.b_2 db);
    }

    /** What to open: context, file name and callback. */
    final class b_2 {
        public final Context a;
        public final String b;
        public final a c;

        public b_2(Context context, String name, a callback) {
            a = context;
            b = name;
            c = callback;
        }
    }
}
