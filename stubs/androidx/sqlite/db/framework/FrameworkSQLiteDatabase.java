// Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase: the database interface over
// android.database.sqlite.SQLiteDatabase, held in f.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    public final SQLiteDatabase f;

    public FrameworkSQLiteDatabase(SQLiteDatabase f) {
        this.f = f;
    }

    @Override
    public Cursor query(String sql, String... args) {
        return f.rawQuery(sql, args);
    }

    @Override
    public void execSQL(String sql, Object... args) {
        f.execSQL(sql, args);
    }
}
