// Stand-in for Room's RoomDatabase: the base of a generated database. init() builds the open
// helper the subclass defines and opens the file, which creates and validates it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public abstract class RoomDatabase {
    /** The open database, set by the subclass's open step. */
    public volatile SupportSQLiteDatabase mDatabase;
    /** Callbacks run after the tables are created (onCreate) and on every open (onOpen). */
    public List<Callback> mCallbacks;
    public InvalidationTracker tracker;
    public SupportSQLiteOpenHelper helper;

    /** Creates the open helper for the configuration. */
    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    /** Creates the invalidation tracker. */
    public abstract InvalidationTracker createInvalidationTracker();

    /** Starts the invalidation tracker on the opened database. */
    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        tracker.internalInit(db);
    }

    /** Builds the helper and opens the database. */
    public void init(DatabaseConfiguration configuration) {
        // mCallbacks is never set here; Room fills it from the configuration's callbacks in init.
        tracker = createInvalidationTracker();
        helper = createOpenHelper(configuration);
        // Opens at once; Room opens the database lazily on first access.
        helper.getWritableDatabase();
    }

    public void close() {
        helper.close();
        mDatabase = null;
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
