/*
 * Room database for the purchase cache. It hands out three DAOs and keeps one process-wide
 * instance, guarded by the class lock. getInstance builds LocalBillingDb_Impl by hand, configured
 * with the framework SQLite helper factory. It replaces that instance whenever a different
 * application context asks for it.
 */
package com.evdavia.recover.deleted.messages.recovermedia.status.saver.Subscription.billingrepo.localdb;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.ads.billing.repository.dao.AugmentedSkuDetailsDao;
import app.ads.billing.repository.dao.GasTankDao;
import app.ads.billing.repository.dao.PurchaseDao;

/**
 * The local billing cache, kept in the database file "purchase_db".
 */
public abstract class LocalBillingDb extends RoomDatabase {
    public static final String DATABASE_NAME = "purchase_db";
    private static LocalBillingDb instance;
    /**
     * The application context the current instance was built for, compared by identity.
     */
    private static Context owner;

    public abstract PurchaseDao purchaseDao();

    public abstract AugmentedSkuDetailsDao augmentedSkuDetailsDao();

    public abstract GasTankDao gasTankDao();

    /**
     * The open cache of this application, created and validated on first use. A new application
     * (as each Robolectric test makes) gets a new one over its own file.
     */
    public static synchronized LocalBillingDb getInstance(Context context) {
        Context application = context.getApplicationContext();
        // For example, when a second Application object asks, the old instance is closed and a new
        // one is built over the same file name. At most one instance is open at a time.
        if (instance == null || owner != application) {
            if (instance != null) {
                // Closing first releases the old connection before another one opens the same
                // file.
                instance.close();
            }
            LocalBillingDb database = new LocalBillingDb_Impl();
            database.init(new DatabaseConfiguration(new FrameworkSQLiteOpenHelperFactory(), application, DATABASE_NAME));
            instance = database;
            owner = application;
        }
        return instance;
    }
}
