// Stand-in for Room's TableInfo: a table's columns, foreign keys and indices, as a schema states
// them or as read(db, table) reads them from SQLite; equal when all four match.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Record equality compares column types as exact strings; Room compares their SQLite affinity, so
 * INT and INTEGER match there.
 */
public record TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
    /** A column. */
    public record Column(String name, String type, boolean notNull, int primaryKeyPosition) {
    }

    /** A foreign key. */
    public record ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
    }

    /** An index made by CREATE INDEX. */
    public record Index(String name, boolean unique, List<String> columns) {
    }

    /** Reads the table as it is on disk (no columns when it does not exist). */
    public static TableInfo read(SupportSQLiteDatabase db, String table) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor c = db.query("SELECT name, type, \"notnull\", pk FROM pragma_table_info(?)", table)) {
            while (c.moveToNext()) {
                // Reads no default values, which Room's TableInfo also reads and compares.
                columns.put(c.getString(0), new Column(c.getString(0), c.getString(1), c.getInt(2) != 0, c.getInt(3)));
            }
        }
        Map<Integer, ForeignKey> keys = new LinkedHashMap<>();
        try (Cursor c = db.query("SELECT id, \"table\", on_delete, on_update, \"from\", \"to\" FROM pragma_foreign_key_list(?) ORDER BY id, seq", table)) {
            while (c.moveToNext()) {
                ForeignKey key = keys.computeIfAbsent(c.getInt(0), id -> new ForeignKey(c.getString(1), c.getString(2), c.getString(3), new ArrayList<>(), new ArrayList<>()));
                key.columnNames().add(c.getString(4));
                key.referenceColumnNames().add(c.getString(5));
            }
        }
        Map<String, Index> indices = new LinkedHashMap<>();
        try (Cursor c = db.query("SELECT il.name, il.\"unique\", ii.name FROM pragma_index_list(?) il, pragma_index_info(il.name) ii"
                + " WHERE il.origin = 'c' ORDER BY il.seq, ii.seqno", table)) {
            while (c.moveToNext()) {
                indices.computeIfAbsent(c.getString(0), n -> new Index(n, c.getInt(1) != 0, new ArrayList<>())).columns().add(c.getString(2));
            }
        }
        return new TableInfo(table, columns, new HashSet<>(keys.values()), new HashSet<>(indices.values()));
    }
}
