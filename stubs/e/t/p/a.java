// Stand-in for Room's DBUtil (minified e.t.p.a): drops the FTS content-sync triggers.
package e.t.p;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class a {
    public static void a(e.v.a.b_2 db) {
        List<String> triggers = new ArrayList<>();
        try (Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger' AND name LIKE ?", "room_fts_content_sync_%")) {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        }
        for (String trigger : triggers) {
            db.execSQL("DROP TRIGGER IF EXISTS `" + trigger.replace("`", "``") + "`");
        }
    }
}
