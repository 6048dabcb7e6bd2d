// Stand-in for AndroidX SQLite's SupportSQLiteDatabase: an open database.
package androidx.sqlite.db;

import android.database.Cursor;

public interface SupportSQLiteDatabase {
    /** Runs a query with its values bound to the ? placeholders. */
    Cursor query(String sql, String... args);

    /** Runs a statement with its values bound to the ? placeholders. */
    void execSQL(String sql, Object... args);
}
