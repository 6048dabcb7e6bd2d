// Stand-in for Room's InvalidationTracker: holds the tables a database watches and the database
// it was started on. Nothing here observes tables, so it tracks no changes.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Map;
import java.util.Set;

public class InvalidationTracker {
    public final String[] tables;
    public SupportSQLiteDatabase database;

    public InvalidationTracker(RoomDatabase owner, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        // owner, shadowTables and viewTables are ignored; AndroidX uses them for tracking.
        tables = tableNames;
    }

    /** Starts tracking on the opened database. */
    public void internalInit(SupportSQLiteDatabase db) {
        database = db;
    }
}
