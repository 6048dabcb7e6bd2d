// Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase: the database interface over
// android.database.sqlite.SQLiteDatabase, held in mDelegate.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    private final SQLiteDatabase mDelegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        mDelegate = delegate;
    }

    @Override
    public Cursor query(String sql, String... args) {
        // rawQuery binds every argument as text, while the library's query also accepts non-string
        // bind values.
        return mDelegate.rawQuery(sql, args);
    }

    @Override
    public void execSQL(String sql, Object... args) {
        mDelegate.execSQL(sql, args);
    }
}
