/*
 * Stores chat rows in table facebookchat of the file recover.db, with the same columns as ChatDao
 * except the sender number. open() sets a static handle that every instance shares and that every
 * other method uses, so it must be called first, and close() affects all instances. getAllChats
 * lists one row per title, newest first, and getMessages returns one title's rows. The delete
 * methods remove rows by a set of titles or by id. Both list methods return null, not an empty
 * list, when nothing matches.
 */
package app.data.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.FileEntry;

public class FacebookChatDao {
    /**
     * A separate handle from ChatDao.database; each DAO class keeps its own handle to its own
     * file.
     */
    public static SQLiteDatabase database;
    public FacebookDbHelper dbHelper;

    /**
     * Returns the new row id, or -1 if the insert fails.
     */
    public long insertChat(String title, String txtMsg, String time, String date, int isDeleted) {
        ContentValues values = new ContentValues();
        values.put("`" + "title" + "`", title);
        values.put("`" + "txtMsg" + "`", txtMsg);
        values.put("`" + "time" + "`", time);
        values.put("`" + "date" + "`", date);
        values.put("`" + "isDeleted" + "`", isDeleted);

        return FacebookChatDao.database.insert("facebookchat", null, values);
    }

    /**
     * Returns the number of deleted rows; each title is bound as a parameter.
     */
    public long deleteByTitles(String[] titles) {
        StringBuilder sb = new StringBuilder("`" + "title" + "` " + "IN" + " (");

        // one "?" placeholder per title
        int length = titles.length;
        // An empty titles array deletes nothing. Two titles build "?,?", 2*2-1 = 3 chars.
        if (length == 0) return 0;
        StringBuilder queryBuilder = new StringBuilder(length * 2 - 1);
        queryBuilder.append("?");

        for (int i = 1; i < length; i++) {
            queryBuilder.append(",?");
        }

        String IN_PARAM = queryBuilder.toString();

        sb.append(IN_PARAM);
        sb.append(")");
        // For titles {"A"}, the clause is `title` IN (?), with A bound.
        return FacebookChatDao.database.delete("facebookchat", sb.toString(), titles);
    }


    public ArrayList<FileEntry> getMessages(String title) {
        Cursor cursor = null;
        ArrayList<FileEntry> arrayList = null;

        try {
            // Sorted by date as text, descending, so the order is chronological only if dates are
            // stored in a form that sorts as strings.
            cursor = FacebookChatDao.database.query(true, "facebookchat",
                    new String[]{"`" + "id" + "`", "`" + "title" + "`", "`" + "txtMsg" + "`", "`" + "time" + "`", "`" + "date" + "`", "`" + "isDeleted" + "`"},
                    "`" + "title" + "`" + "= ?",
                    new String[]{title},
                    null, null, "`" + "date" + "`" + " DESC", null);
            // Without matching rows, arrayList is never created and null is returned.
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    arrayList = new ArrayList<FileEntry>();

                    while (!cursor.isAfterLast()) {
                        FileEntry rec = new FileEntry(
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
            // Closes the cursor on both the success and the exception path.
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Requires a prior open(), since the static handle is null until then.
     */
    public void close() {
        if (FacebookChatDao.database.isOpen()) {
            FacebookChatDao.database.close();
        }
    }

    public void deleteById(int id) {
        // The int id is concatenated as a plain number. id is the primary key, so at most one row
        // is deleted.
        FacebookChatDao.database.execSQL("delete from facebookchat where id=" + id);
    }


    public static class FacebookDbHelper extends SQLiteOpenHelper {
        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL("create table facebookchat (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `txtMsg` TEXT,`time` TEXT, `date` TEXT, `isDeleted` INTEGER);");
        }

        public FacebookDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // Raising the version drops every stored row and recreates the empty table. The
            // constructor passes version 1.
            database.execSQL("DROP TABLE IF EXISTS " + "facebookchat");
            onCreate(database);
        }
    }

    public FacebookChatDao(Context context) {
        // Only the helper is created here; the file is first opened in open().
        dbHelper = new FacebookDbHelper(context, "recover.db", null, 1);
    }

    public void open() {
        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            // Read-only fallback; inserts and deletes fail on this handle.
            database = dbHelper.getReadableDatabase();
        }
    }

    public ArrayList<FileEntry> getAllChats() {
        Cursor cursor = null;
        ArrayList<FileEntry> arrayList = null;

        try {
            // GROUP BY title gives one row per title. The remaining columns come from whichever
            // row SQLite keeps for that group, and the groups are then sorted by date and time
            // text, descending.
            cursor = FacebookChatDao.database.query(true, "facebookchat",
                    new String[]{"`" + "id" + "`", "`" + "title" + "`", "`" + "txtMsg" + "`", "`" + "time" + "`", "`" + "date" + "`", "`" + "isDeleted" + "`"},
                    null,
                    null,
                    "`" + "title" + "`", null,
                    "`" + "date" + "`" + " DESC, " + "`" + "time" + "`" + " DESC", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    arrayList = new ArrayList<FileEntry>();

                    while (!cursor.isAfterLast()) {
                        FileEntry rec = new FileEntry(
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
        // Returns false until open() has set the static field.
        return database != null ? database.isOpen() : false;
    }


}
