// Stand-in for Room's InvalidationTracker (minified e.t.g): holds the tables a database watches
// and the database it was started on. Nothing here observes tables, so it tracks no changes.
package e.t;

import java.util.Map;
import java.util.Set;

public class g_2 {
    public final String[] tables;
    public e.v.a.b_2 database;

    public g_2(h owner, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        tables = tableNames;
    }

    /** Starts tracking on the opened database. */
    public void a(e.v.a.b_2 db) {
        database = db;
    }
}
