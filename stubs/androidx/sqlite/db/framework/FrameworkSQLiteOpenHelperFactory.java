// Stand-in for AndroidX SQLite's FrameworkSQLiteOpenHelperFactory: builds open helpers backed by
// android.database.sqlite.SQLiteOpenHelper.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class FrameworkSQLiteOpenHelperFactory {
    public SupportSQLiteOpenHelper a(final SupportSQLiteOpenHelper.b_2 config) {
        final SQLiteOpenHelper helper = new SQLiteOpenHelper(config.a, config.b, null, config.c.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                config.c.onCreate(new FrameworkSQLiteDatabase(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                config.c.onUpgrade(new FrameworkSQLiteDatabase(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                config.c.onOpen(new FrameworkSQLiteDatabase(db));
            }
        };
        return new SupportSQLiteOpenHelper() {
            @Override
            public SupportSQLiteDatabase getWritableDatabase() {
                return new FrameworkSQLiteDatabase(helper.getWritableDatabase());
            }

            @Override
            public void close() {
                helper.close();
            }
        };
    }
}
