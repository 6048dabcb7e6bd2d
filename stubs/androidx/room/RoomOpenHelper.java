// Stand-in for Room's RoomOpenHelper: the open-helper callback that runs a generated database's
// steps. A new file gets its tables; an older version is dropped and recreated; every open checks
// the identity hash in room_master_table and validates the tables.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.a {
    private final a delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        delegate.e(db);
        delegate.b(db);
        delegate.a(db);
        delegate.f(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        String hash = null;
        try (Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = ?", "42")) {
            if (cursor.moveToFirst()) {
                hash = cursor.getString(0);
            }
        } catch (SQLiteException missingTable) {
            // hash stays null
        }
        if (!identityHash.equals(hash) && !legacyHash.equals(hash)) {
            throw new IllegalStateException("Room cannot verify the data integrity. Looks like you've changed schema"
                    + " but forgot to update the version number. Found hash " + hash + ", expected " + identityHash + ".");
        }
        delegate.g(db);
        delegate.d(db);
    }

    /** The generated steps: a create tables, b drop tables, c created, d opened, e before and
     * f after a migration, g validate the tables (throws IllegalStateException on a mismatch). */
    public abstract static class a {
        public final int version;

        public a(int version) {
            this.version = version;
        }

        public abstract void a(SupportSQLiteDatabase db);

        public abstract void b(SupportSQLiteDatabase db);

        public abstract void c(SupportSQLiteDatabase db);

        public abstract void d(SupportSQLiteDatabase db);

        public abstract void e(SupportSQLiteDatabase db);

        public abstract void f(SupportSQLiteDatabase db);

        public abstract void g(SupportSQLiteDatabase db);
    }
}
