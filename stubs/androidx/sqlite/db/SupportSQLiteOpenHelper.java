// Stand-in for AndroidX SQLite's SupportSQLiteOpenHelper: opens one database file, running its
// callback's create, upgrade and open steps.
package androidx.sqlite.db;

import android.content.Context;

public interface SupportSQLiteOpenHelper {
    /** Opens the database (creating or upgrading it first when its version differs). */
    SupportSQLiteDatabase getWritableDatabase();

    void close();

    /** The helper's callback: the schema version and the steps run when the file is opened. */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        /**
         * Abstract here, so every callback must implement it; in AndroidX onOpen has an empty
         * default body and may be left out.
         */
        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    /** What to open: context, file name and callback. */
    final class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        public Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }
    }
}
