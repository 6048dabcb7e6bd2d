// Stand-in for Room's RoomDatabase: the base of a generated database. init() builds the open
// helper the subclass defines and opens the file, which creates and validates it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public abstract class RoomDatabase {
    /** The open database, set by the subclass's open step. */
    public volatile SupportSQLiteDatabase a_4;
    /** Callbacks run after the tables are created (a()) and on every open (a(db)). */
    public List<b> h_4;
    public InvalidationTracker tracker;
    public SupportSQLiteOpenHelper helper;

    /** Creates the open helper for the configuration. */
    public abstract SupportSQLiteOpenHelper a(DatabaseConfiguration configuration);

    /** Creates the invalidation tracker. */
    public abstract InvalidationTracker d();

    /** Starts the invalidation tracker on the opened database. */
    public void a(SupportSQLiteDatabase db) {
        tracker.a(db);
    }

    /** Builds the helper and opens the database. */
    public void init(DatabaseConfiguration configuration) {
        tracker = d();
        helper = a(configuration);
        helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
        a_4 = null;
    }

    public abstract static class b {
        public void a() {
        }

        public void a(SupportSQLiteDatabase db) {
        }
    }
}
