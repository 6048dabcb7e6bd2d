// Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelperFactory (minified e.v.a.g.c): builds
// open helpers backed by android.database.sqlite.SQLiteOpenHelper.
package e.v.a.g;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class c {
    public e.v.a.c a(final e.v.a.c.b_2 config) {
        final SQLiteOpenHelper helper = new SQLiteOpenHelper(config.a, config.b, null, config.c.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                config.c.onCreate(new e.v.a.g.a(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                config.c.onUpgrade(new e.v.a.g.a(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                config.c.onOpen(new e.v.a.g.a(db));
            }
        };
        return new e.v.a.c() {
            @Override
            public e.v.a.b_2 getWritableDatabase() {
                return new e.v.a.g.a(helper.getWritableDatabase());
            }

            @Override
            public void close() {
                helper.close();
            }
        };
    }
}
