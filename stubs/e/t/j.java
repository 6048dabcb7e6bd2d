// Stand-in for Room's RoomOpenHelper (minified e.t.j): the open-helper callback that runs a
// generated database's steps. A new file gets its tables; an older version is dropped and
// recreated; every open checks the identity hash in room_master_table and validates the tables.
package e.t;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;

public class j extends e.v.a.c.a {
    private final a delegate;
    private final String identityHash;
    private final String legacyHash;

    public j(e.t.a configuration, a delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(e.v.a.b_2 db) {
        delegate.a(db);
        delegate.c(db);
    }

    @Override
    public void onUpgrade(e.v.a.b_2 db, int oldVersion, int newVersion) {
        delegate.e(db);
        delegate.b(db);
        delegate.a(db);
        delegate.f(db);
    }

    @Override
    public void onOpen(e.v.a.b_2 db) {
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

        public abstract void a(e.v.a.b_2 db);

        public abstract void b(e.v.a.b_2 db);

        public abstract void c(e.v.a.b_2 db);

        public abstract void d(e.v.a.b_2 db);

        public abstract void e(e.v.a.b_2 db);

        public abstract void f(e.v.a.b_2 db);

        public abstract void g(e.v.a.b_2 db);
    }
}
