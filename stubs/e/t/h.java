// Stand-in for Room's RoomDatabase (minified): the base of a generated database. init() builds
// the open helper the subclass defines and opens the file, which creates and validates it.
package e.t;

import java.util.List;

public abstract class h {
    /** The open database, set by the subclass's open step. */
    public volatile e.v.a.b_2 a_4;
    /** Callbacks run after the tables are created (a()) and on every open (a(db)). */
    public List<b> h_4;
    public g_2 tracker;
    public e.v.a.c helper;

    /** Creates the open helper for the configuration. */
    public abstract e.v.a.c a(a configuration);

    /** Creates the invalidation tracker. */
    public abstract g_2 d();

    /** Starts the invalidation tracker on the opened database. */
    public void a(e.v.a.b_2 db) {
        tracker.a(db);
    }

    /** Builds the helper and opens the database. */
    public void init(a configuration) {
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

        public void a(e.v.a.b_2 db) {
        }
    }
}
