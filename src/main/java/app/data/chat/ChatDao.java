/*
 * Stores captured chat messages in one SQLite table, Chat, in the file Watsapp_recover.db, and
 * reads them back either as one conversation or as one row per title. The constructor only builds
 * the helper, so open() must run first: every query and write goes through the static database
 * field it sets, which all ChatDao instances share. close() therefore shuts that handle for every
 * instance at once. Each row holds a title, the message text, time and date as text, a sender
 * number and an integer isDeleted flag. isMessageMissing lets a caller check a number and message
 * pair before inserting it again.
 */
package app.data.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import model.MediaEntry;

public class ChatDao {
    /**
     * Static: open() sets it and every method reads it, so one instance's open() or close()
     * changes the handle all other instances see.
     */
    public static SQLiteDatabase database;
    public ChatDbHelper dbHelper;
    
    /**
     * Returns the new row's id, or -1 if SQLite rejects the insert; the id column is filled by
     * AUTOINCREMENT. status is stored in isDeleted.
     */
    public long insertChat(String name, String message, String time, String date, String sender, int status) {
        ContentValues values = new ContentValues();
        values.put("`" + "title" + "`", name);
        values.put("`" + "txtMsg" + "`", message);

        values.put("`" + "time" + "`", time);
        values.put("`" + "date" + "`",date);
        values.put("`" + "mobileNumber" + "`", sender);
        values.put("`" + "isDeleted" + "`", status);

        return database.insert("Chat", null, values);
    }

    /**
     * Deletes every row whose title equals any entry in titles and returns how many rows were
     * removed. Titles are bound as parameters, not pasted into the SQL.
     */
    public long deleteByTitles(String[] titles) {

        StringBuilder sb = new StringBuilder("`" + "title" + "` " + "IN" + " (");

        // one "?" placeholder per title
        int length = titles.length;
        // No titles: nothing to delete. For 3 titles the text is "?,?,?", exactly 3*2-1 = 5 chars.
        if (length == 0) return 0;
        StringBuilder queryBuilder = new StringBuilder(length * 2 - 1);
        queryBuilder.append("?");

        for (int i = 1; i < length; i++) {
            queryBuilder.append(",?");
        }

        String IN_PARAM = queryBuilder.toString();

        // For titles {"A","B"}, the clause becomes `title` IN (?,?), with A and B bound in that
        // order.
        sb.append(IN_PARAM);
        sb.append(")");
        return ChatDao.database.delete("Chat", sb.toString(), titles);
    }

    
    public ArrayList<MediaEntry> getMessages(String title) {
        Cursor cursor = null;
        ArrayList<MediaEntry> arrayList = null;

        try {
            // Returns distinct rows for one title ordered by date descending. Because date is a
            // TEXT column, the order follows string comparison, not the calendar.
            cursor = ChatDao.database.query(true, "Chat", 
                   new String[] {"`" + "id" + "`", "`" + "title" + "`", "`" + "txtMsg" + "`","`" + "time" + "`", "`" + "date" + "`","`" + "mobileNumber" + "`", "`" + "isDeleted" + "`"},
                   "`" + "title" +"`"+ "= ?",
                   new String[] { title },
                   null, null,  "`" + "date" + "`" + " DESC", null);
            // When no row matches, arrayList stays null, so callers get null rather than an empty
            // list.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                	  
                    cursor.moveToFirst();
                    arrayList = new ArrayList<MediaEntry>();

                    while(!cursor.isAfterLast()){
                        MediaEntry rec = new MediaEntry(
                                cursor.getInt(cursor.getColumnIndex("id")), 
                                cursor.getString(cursor.getColumnIndex("title")), 
                                cursor.getString(cursor.getColumnIndex("txtMsg")),
                                cursor.getString(cursor.getColumnIndex("time")), 
                                cursor.getString(cursor.getColumnIndex("date")),
                                cursor.getString(cursor.getColumnIndex("mobileNumber")),
                                cursor.getInt(cursor.getColumnIndex("isDeleted")), false);

                        arrayList.add(rec);
                        cursor.moveToNext();
                    }
                }
            }

            return arrayList;
        } catch(Exception e) {
            // return the rows read before the failure
            return arrayList;
        } finally {
            // Runs on both the normal return and the catch path, so the cursor is always released.
            if (cursor != null) {
                cursor.close();
            }
        }
    }



    public ArrayList<MediaEntry> getAllChats() {
        Cursor cursor = null;
        ArrayList<MediaEntry> arrayList = null;

        try {
            // GROUP BY title yields one row per conversation. No aggregate chooses which row
            // stands for a group, so the other columns come from a row SQLite picks. The groups
            // are then sorted by date and time descending, both compared as text.
            cursor = ChatDao.database.query(true, "Chat", 
                   new String[] {"`" + "id" + "`", "`" + "title" + "`", "`" + "txtMsg" + "`","`" + "time" + "`", "`" + "date" + "`","`" + "mobileNumber" + "`", "`" + "isDeleted" + "`"},
                    null,
                    null,
                    "`" + "title" + "`",  null,
                    "`" + "date" + "`" + " DESC, "+"`" + "time" + "`" + " DESC", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {

                    cursor.moveToFirst();
                    arrayList = new ArrayList<MediaEntry>();

                    while(!cursor.isAfterLast()){
                        MediaEntry rec = new MediaEntry(
                                cursor.getInt(cursor.getColumnIndex("id")), 
                                cursor.getString(cursor.getColumnIndex("title")), 
                                cursor.getString(cursor.getColumnIndex("txtMsg")),
                                cursor.getString(cursor.getColumnIndex("time")),
                                cursor.getString(cursor.getColumnIndex("date")),
                                cursor.getString(cursor.getColumnIndex("mobileNumber")),
                                cursor.getInt(cursor.getColumnIndex("isDeleted")), false);

                        arrayList.add(rec);
                        cursor.moveToNext();
                    }
                }
            }

            return arrayList;
        } catch(Exception e) {
            // return the rows read before the failure
            return arrayList;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Requires a prior open(); otherwise the static handle is still null.
     */
    public void close() {
        if (ChatDao.database.isOpen()) {
            ChatDao.database.close();
        }
    }

    public void deleteById(int id)
    {
        // id is an int, so the statement can only contain a number. id is the primary key, so at
        // most one row is removed.
        ChatDao.database.execSQL("delete from Chat where id="+id);
    }

    /**
     * Returns true when no row has both this number and this exact message, and false otherwise.
     * For example, once ("123","hi") is stored, checking ("123","hi") again returns false.
     */
    public boolean isMessageMissing(String number, String message) {
        Cursor cursor = database.rawQuery("SELECT `" + "mobileNumber" + "` FROM Chat WHERE `" + "mobileNumber" + "` = ?" + " AND `" + "txtMsg" + "` = ?",
                new String[]{number, message});
        boolean exist = (cursor.getCount() <= 0);
        cursor.close();
        return exist;
    }

    

    public static class ChatDbHelper extends SQLiteOpenHelper {
        @Override
        public void onCreate(SQLiteDatabase database) {
            database.execSQL("create table Chat (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `txtMsg` TEXT,`time` TEXT, `date` TEXT, `mobileNumber` TEXT, `isDeleted` INTEGER);");
        }

        public ChatDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // Any version change drops the table and rebuilds it empty, losing all stored
            // messages. The constructor passes version 1, so this runs only if that number is
            // raised.
            database.execSQL("DROP TABLE IF EXISTS "+"Chat");
            onCreate(database);
        }
    }

    public ChatDao(Context context) {
        // Building the helper neither creates nor opens the file; that first happens in open().
        dbHelper = new ChatDbHelper(context, "Watsapp_recover.db", null, 1);
    }

    public void open() {
        try {
            database = dbHelper.getWritableDatabase();
        } catch (SQLiteException ex) {
            // Used when a writable handle cannot be obtained. On a read-only handle, the insert
            // and delete methods fail.
            database = dbHelper.getReadableDatabase();
        }
    }

    public boolean isOpen() {
        // Returns false before open() has ever run, while the static field is still null.
        return database != null ? database.isOpen() : false;
    }

}
