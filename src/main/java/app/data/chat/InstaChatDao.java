/*
 * Stores chat rows in table instachat of the file instarecover.db, with the same columns and
 * methods as FacebookChatDao. open() must run before any other call, because all reads and writes
 * use the static database field it sets, which every InstaChatDao instance shares. close() shuts
 * that shared handle for all instances. getMessages returns one title's rows and getAllChats
 * returns one row per title. Both return null rather than an empty list when nothing matches.
 */
package app.data.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import model.RecordEntry;

import java.util.ArrayList;

public class InstaChatDao {
    /**
     * Shared by all instances of this class and distinct from the handles held by the other DAO
     * classes.
     */
    public static SQLiteDatabase database;
    public InstaDbHelper dbHelper;

    /**
     * Returns the new row's id, or -1 if SQLite rejects the row; isDeleted is stored as given.
     */
    public long insertChat(String title, String txtMsg, String time, String date, int isDeleted) {
        ContentValues values = new ContentValues();
        values.put("`" + "title" + "`", title);
        values.put("`" + "txtMsg" + "`", txtMsg);
        values.put("`" + "time" + "`", time);
        values.put("`" + "date" + "`", date);
        values.put("`" + "isDeleted" + "`", isDeleted);

        return InstaChatDao.database.insert("instachat", null, values);
    }

    /**
     * Removes all rows whose title is in titles and returns the number removed; titles are bound,
     * never concatenated.
     */
    public long deleteByTitles(String[] titles) {
        StringBuilder sb = new StringBuilder("`" + "title" + "` " + "IN" + " (");

        // one "?" placeholder per title
        int length = titles.length;
        // Zero titles delete nothing. With 4 titles the result is "?,?,?,?", 4*2-1 = 7 chars.
        if (length == 0) return 0;
        StringBuilder queryBuilder = new StringBuilder(length * 2 - 1);
        queryBuilder.append("?");

        for (int i = 1; i < length; i++) {
            queryBuilder.append(",?");
        }

        String IN_PARAM = queryBuilder.toString();

        sb.append(IN_PARAM);
        sb.append(")");
        // For titles {"A","B","C"}, the where clause is `title` IN (?,?,?), bound to A, B and C.
        return InstaChatDao.database.delete("instachat", sb.toString(), titles);
    }


    public ArrayList<RecordEntry> getMessages(String title) {
        Cursor cursor = null;
        ArrayList<RecordEntry> arrayList = null;

        try {
            // Distinct rows for this title, ordered by the date string descending, which matches
            // time order only for sortable date text.
            cursor = InstaChatDao.database.query(true, "instachat",
                    new String[]{"`" + "id" + "`", "`" + "title" + "`", "`" + "txtMsg" + "`", "`" + "time" + "`", "`" + "date" + "`", "`" + "isDeleted" + "`"},
                    "`" + "title" + "`" + "= ?",
                    new String[]{title},
                    null, null, "`" + "date" + "`" + " DESC", null);
            // If nothing matches, the list is never allocated and the method returns null.
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    arrayList = new ArrayList<RecordEntry>();

                    while (!cursor.isAfterLast()) {
                        RecordEntry rec = new RecordEntry(
                                cursor.getInt(cursor.getColumnIndex("id")),
                                cursor.getString(cursor.getColumnIndex("title")),
                                cursor.getString(cursor.getColumnIndex("txtMsg")),
                                cursor.getString(cursor.getColumnIndex("time")),
                                cursor.getString(cursor.getColumnIndex("date")),
                                cursor.getInt(cursor.getColumnIndex("isDeleted")), false);

                        arrayList.add(rec);
                        cursor.moveToNext();
                    }
                }
            }

            return arrayList;
        } catch (Exception e) {
            // return the rows read before the failure
            return arrayList;
        } finally {
            // Ensures the cursor is closed whether the loop finishes or throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Valid only after open(); before that, the static handle is null.
     */
    public void close() {
        if (InstaChatDao.database.isOpen()) {
            InstaChatDao.database.close();
        }
    }

    public void deleteById(int id) {
        // id is an int and the primary key, so this deletes at most one row and the SQL holds only
        // a number.
        InstaChatDao.database.execSQL("delete from instachat where id=" + id);
    }


    public static class InstaDbHelper extends SQLiteOpenHelper {
        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL("create table instachat (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `txtMsg` TEXT,`time` TEXT, `date` TEXT, `isDeleted` INTEGER);");
        }

        public InstaDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // All stored rows are lost on any version bump, because the table is dropped and
            // recreated. Version 1 is passed below.
            database.execSQL("DROP TABLE IF EXISTS " + "instachat");
            onCreate(database);
        }
    }

    public InstaChatDao(Context context) {
        // The database file is not touched until open() calls getWritableDatabase.
        dbHelper = new InstaDbHelper(context, "instarecover.db", null, 1);
    }

    public void open() {
        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            // If a writable handle fails, a readable one is used, and writes through this DAO then
            // fail.
            database = dbHelper.getReadableDatabase();
        }
    }

    public ArrayList<RecordEntry> getAllChats() {
        Cursor cursor = null;
        ArrayList<RecordEntry> arrayList = null;

        try {
            // Grouping on title returns one row per title. Its other columns come from a row
            // SQLite picks within the group, not from the ORDER BY, which then sorts the groups by
            // date and time text, descending.
            cursor = InstaChatDao.database.query(true, "instachat",
                    new String[]{"`" + "id" + "`", "`" + "title" + "`", "`" + "txtMsg" + "`", "`" + "time" + "`", "`" + "date" + "`", "`" + "isDeleted" + "`"},
                    null,
                    null,
                    "`" + "title" + "`", null,
                    "`" + "date" + "`" + " DESC, " + "`" + "time" + "`" + " DESC", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    arrayList = new ArrayList<RecordEntry>();

                    while (!cursor.isAfterLast()) {
                        RecordEntry rec = new RecordEntry(
                                cursor.getInt(cursor.getColumnIndex("id")),
                                cursor.getString(cursor.getColumnIndex("title")),
                                cursor.getString(cursor.getColumnIndex("txtMsg")),
                                cursor.getString(cursor.getColumnIndex("time")),
                                cursor.getString(cursor.getColumnIndex("date")),
                                cursor.getInt(cursor.getColumnIndex("isDeleted")), false);

                        arrayList.add(rec);
                        cursor.moveToNext();
                    }
                }
            }

            return arrayList;
        } catch (Exception e) {
            // return the rows read before the failure
            return arrayList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    public boolean isOpen() {
        // Returns false while the static field is still null, that is, before any open().
        return database != null ? database.isOpen() : false;
    }


}
