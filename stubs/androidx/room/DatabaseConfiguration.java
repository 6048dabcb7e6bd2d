// Stand-in for Room's DatabaseConfiguration: the open-helper factory, the context and the
// database file name.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class DatabaseConfiguration {
    public final FrameworkSQLiteOpenHelperFactory a;
    public final Context b;
    public final String c;

    public DatabaseConfiguration(FrameworkSQLiteOpenHelperFactory factory, Context context, String name) {
        a = factory;
        b = context;
        c = name;
    }
}
