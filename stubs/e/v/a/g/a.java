// Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase (minified e.v.a.g.a): the database
// interface over android.database.sqlite.SQLiteDatabase, held in f.
package e.v.a.g;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class a implements e.v.a.b_2 {
    public final SQLiteDatabase f;

    public a(SQLiteDatabase f) {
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
