// Stand-in for Room's DBUtil: drops the FTS content-sync triggers.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        List<String> triggers = new ArrayList<>();
        // Room's own code filters trigger names by prefix, but here LIKE lets each _ match any one
        // character.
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
