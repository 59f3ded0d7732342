/*
 * Maps AppReferrerEntry objects to and from rows of the APP_REFERRER_ENTRY table for the o.b.a.a
 * base DAO, keyed by the app package name. Properties lists the six columns, and w reads a row
 * starting at a cursor offset. e and d bind the same six values as statement parameters 1 to 6.
 * The order must match DaoMaster's CREATE TABLE for this table.
 */
package glance.internal.appinstall.sdk.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import lib.sdk.appinstall.impl.store.AppReferrerEntry;
import lib.sdk.appinstall.impl.store.DaoSession;

/**
 * DAO for table APP_REFERRER_ENTRY.
 */
/**
 * {@link o.b.a.a} for working with AppReferrerEntry objects.
 */
public class AppReferrerEntryDao extends o.b.a.a<AppReferrerEntry, String> {

    public static final String TABLENAME = "APP_REFERRER_ENTRY";

    /**
     * Properties of entity AppReferrerEntry.
     */
    public static class Properties {
        /**
         * Only the package name passes true, matching its PRIMARY KEY column. Each first argument
         * is the read offset and one less than the bind index.
         */
        public final static o.b.a.e_2 AppPackageName = new o.b.a.e_2(0, String.class, "appPackageName", true, "APP_PACKAGE_NAME");
        public final static o.b.a.e_2 Referrer = new o.b.a.e_2(1, String.class, "referrer", false, "REFERRER");
        public final static o.b.a.e_2 Beacon = new o.b.a.e_2(2, String.class, "beacon", false, "BEACON");
        public final static o.b.a.e_2 CreatedAt = new o.b.a.e_2(3, long.class, "createdAt", false, "CREATED_AT");
        public final static o.b.a.e_2 UpdatedAt = new o.b.a.e_2(4, long.class, "updatedAt", false, "UPDATED_AT");
        public final static o.b.a.e_2 RetryCount = new o.b.a.e_2(5, int.class, "retryCount", false, "RETRY_COUNT");
    }


    public AppReferrerEntryDao(o.b.a.h.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public String k(AppReferrerEntry entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.appPackageName : null;
    }

    @Override
    public AppReferrerEntry w(Cursor cursor, int offset) {
        // referrer and beacon are nullable and stay null when missing. The timestamps and retry
        // count are NOT NULL columns and are read directly.
        AppReferrerEntry entry = new AppReferrerEntry(
                                                    cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // appPackageName
                                                    cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // referrer
                                                    cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // beacon
                                                    cursor.getLong(offset + 3), // createdAt
                                                    cursor.getLong(offset + 4), // updatedAt
                                                    cursor.getInt(offset + 5) // retryCount
                                              );
        return entry;
    }

    @Override
    public void e(o.b.a.f.c_2 stmt, AppReferrerEntry entity) {
        // Null strings are skipped rather than bound. Clearing stops a reused statement from
        // keeping the previous entry's referrer or beacon.
        stmt.a.clearBindings();

        String appPackageName = entity.appPackageName;
        if (appPackageName != null) {
            stmt.a.bindString(1, appPackageName);
        }
 
        String referrer = entity.referrer;
        if (referrer != null) {
            stmt.a.bindString(2, referrer);
        }
 
        String beacon = entity.beacon;
        if (beacon != null) {
            stmt.a.bindString(3, beacon);
        }
        // These three fields are primitives, so they are always bound.
        stmt.a.bindLong(4, entity.createdAt);
        stmt.a.bindLong(5, entity.updatedAt);
        stmt.a.bindLong(6, entity.retryCount);
    }

    @Override
    public void d(SQLiteStatement stmt, AppReferrerEntry entity) {
        // Mirrors e for a plain SQLiteStatement; keep both binders in step.
        stmt.clearBindings();

        String appPackageName = entity.appPackageName;
        if (appPackageName != null) {
            stmt.bindString(1, appPackageName);
        }
 
        String referrer = entity.referrer;
        if (referrer != null) {
            stmt.bindString(2, referrer);
        }
 
        String beacon = entity.beacon;
        if (beacon != null) {
            stmt.bindString(3, beacon);
        }
        stmt.bindLong(4, entity.createdAt);
        stmt.bindLong(5, entity.updatedAt);
        stmt.bindLong(6, entity.retryCount);
    }

    @Override
    public final boolean p() {
        return true;
    }

    @Override
    public String x(Cursor cursor, int offset) {
        // Reads the key alone from the first column at the given offset.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public String C(AppReferrerEntry entity, long rowId) {
        // The package name is the key, so the SQLite row id is not used.
        return entity.appPackageName;
    }

}
