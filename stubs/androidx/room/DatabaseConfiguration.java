// Stand-in for Room's DatabaseConfiguration: the open-helper factory, the context and the
// database file name.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class DatabaseConfiguration {
    public final FrameworkSQLiteOpenHelperFactory sqliteOpenHelperFactory;
    public final Context context;
    public final String name;

    public DatabaseConfiguration(FrameworkSQLiteOpenHelperFactory factory, Context context, String name) {
        sqliteOpenHelperFactory = factory;
        this.context = context;
        this.name = name;
    }
}
