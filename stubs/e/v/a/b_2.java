// Stand-in for AndroidX SQLite's SupportSQLiteDatabase (minified e.v.a.b): an open database.
package e.v.a;

import android.database.Cursor;

public interface b_2 {
    /** Runs a query with its values bound to the ? placeholders. */
    Cursor query(String sql, String... args);

    /** Runs a statement with its values bound to the ? placeholders. */
    void execSQL(String sql, Object... args);
}
