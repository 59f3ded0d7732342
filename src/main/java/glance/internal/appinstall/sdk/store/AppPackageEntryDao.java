/*
 * Maps AppPackageEntry objects to and from rows of the APP_PACKAGE_ENTRY table for the o.b.a.a
 * base DAO, keyed by a text id. Properties describes the sixteen columns, and w builds an entity
 * from a cursor starting at a column offset. e and d bind an entity's fields to statement
 * parameters 1 to 16, one for each statement type. Uri, AppBeacons and AppDetailedInfo values pass
 * through converters: a turns a value into its column form and b turns it back. The column order
 * in Properties, w, the binders and DaoMaster's CREATE TABLE must stay identical.
 */
package glance.internal.appinstall.sdk.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import lib.sdk.appinstall.impl.store.AppBeaconsConverter;
import lib.sdk.appinstall.impl.store.AppDetailedInfoConverter;
import lib.sdk.appinstall.impl.store.AppPackageEntry;
import lib.sdk.appinstall.impl.store.DaoSession;
import lib.sdk.data.db.converter.uri.UriConverter;

import glance.content.sdk.model.AppBeacons;
import glance.content.sdk.model.AppDetailedInfo;

/**
 * DAO for table APP_PACKAGE_ENTRY.
 */
/**
 * {@link o.b.a.a} for working with AppPackageEntry objects.
 */
public class AppPackageEntryDao extends o.b.a.a<AppPackageEntry, String> {

    public static final String TABLENAME = "APP_PACKAGE_ENTRY";

    /**
     * Each converter's a is used when binding a column and its b when reading it back in w. The
     * two Uri columns each have their own instance.
     */
    public final UriConverter uriConverter = new UriConverter();
    public final UriConverter downloadUriConverter = new UriConverter();
    public final AppBeaconsConverter beaconsConverter = new AppBeaconsConverter();
    public final AppDetailedInfoConverter detailedInfoConverter = new AppDetailedInfoConverter();

    /**
     * Properties of entity AppPackageEntry.
     */
    public static class Properties {
        /**
         * The first argument equals the offset added in w and is one less than the bind index used
         * in e and d. Only Id passes true, matching the single PRIMARY KEY column.
         */
        public final static o.b.a.e_2 Id = new o.b.a.e_2(0, String.class, "id", true, "ID");
        public final static o.b.a.e_2 AppName = new o.b.a.e_2(1, String.class, "appName", false, "APP_NAME");
        public final static o.b.a.e_2 GlanceId = new o.b.a.e_2(2, String.class, "glanceId", false, "GLANCE_ID");
        public final static o.b.a.e_2 NetworkType = new o.b.a.e_2(3, Integer.class, "networkType", false, "NETWORK_TYPE");
        public final static o.b.a.e_2 InstallState = new o.b.a.e_2(4, Integer.class, "installState", false, "INSTALL_STATE");
        public final static o.b.a.e_2 Uri = new o.b.a.e_2(5, String.class, "uri", false, "URI");
        public final static o.b.a.e_2 DownloadUri = new o.b.a.e_2(6, String.class, "downloadUri", false, "DOWNLOAD_URI");
        public final static o.b.a.e_2 DownloadId = new o.b.a.e_2(7, Long.class, "downloadId", false, "DOWNLOAD_ID");
        public final static o.b.a.e_2 CreatedAt = new o.b.a.e_2(8, long.class, "createdAt", false, "CREATED_AT");
        public final static o.b.a.e_2 UpdatedAt = new o.b.a.e_2(9, long.class, "updatedAt", false, "UPDATED_AT");
        public final static o.b.a.e_2 ImpressionId = new o.b.a.e_2(10, String.class, "impressionId", false, "IMPRESSION_ID");
        public final static o.b.a.e_2 AppBeacons = new o.b.a.e_2(11, byte[].class, "appBeacons", false, "APP_BEACONS");
        public final static o.b.a.e_2 ShouldNotify = new o.b.a.e_2(12, boolean.class, "shouldNotify", false, "SHOULD_NOTIFY");
        public final static o.b.a.e_2 Source = new o.b.a.e_2(13, String.class, "source", false, "SOURCE");
        public final static o.b.a.e_2 AppDetailedInfo = new o.b.a.e_2(14, String.class, "appDetailedInfo", false, "APP_DETAILED_INFO");
        public final static o.b.a.e_2 AttemptCount = new o.b.a.e_2(15, int.class, "attemptCount", false, "ATTEMPT_COUNT");
    }


    public AppPackageEntryDao(o.b.a.h.a config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public String k(AppPackageEntry entity) {
        // Returns the entity's key, or null when the entity itself is null.
        return entity != null ? entity.id : null;
    }

    @Override
    public AppPackageEntry w(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so the caller can place this table's columns
        // anywhere in the cursor. The NOT NULL columns (names, types, state, timestamps, counts)
        // are read directly; nullable ones are checked with isNull first.
        AppPackageEntry entry = new AppPackageEntry(
                                                    cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                                                    cursor.getString(offset + 1), // appName
                                                    cursor.getString(offset + 2), // glanceId
                                                    cursor.getInt(offset + 3), // networkType
                                                    cursor.getInt(offset + 4), // installState
                                                    cursor.isNull(offset + 5) ? null : uriConverter.b(cursor.getString(offset + 5)), // uri
                                                    cursor.isNull(offset + 6) ? null : downloadUriConverter.b(cursor.getString(offset + 6)), // downloadUri
                                                    cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // downloadId
                                                    cursor.getLong(offset + 8), // createdAt
                                                    cursor.getLong(offset + 9), // updatedAt
                                                    cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // impressionId
                                                    beaconsConverter.b(cursor.isNull(offset+11) ? null : cursor.getBlob(offset + 11)), // appBeacons
                                                    cursor.getShort(offset + 12) != 0, // shouldNotify
                                                    cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // source
                                                    detailedInfoConverter.b(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14)), // appDetailedInfo
                                                    cursor.getInt(offset + 15) // attemptCount
                                              );
        return entry;
    }

    @Override
    public void e(o.b.a.f.c_2 stmt, AppPackageEntry entity) {
        // Clearing first is needed because null fields are skipped rather than bound. Without it,
        // a reused statement would keep the previous entity's values in those slots instead of
        // NULL.
        stmt.a.clearBindings();

        String id = entity.id;
        if (id != null) {
            stmt.a.bindString(1, id);
        }
        // appName and glanceId are bound without a null check, as the table declares them NOT
        // NULL. On Android, bindString throws on a null value.
        stmt.a.bindString(2, entity.appName);
        stmt.a.bindString(3, entity.glanceId);
        stmt.a.bindLong(4, entity.networkType);
        stmt.a.bindLong(5, entity.installState);

        Uri uri = entity.uri;
        if (uri != null) {
            stmt.a.bindString(6, uriConverter.a(uri));
        }
 
        Uri downloadUri = entity.downloadUri;
        if (downloadUri != null) {
            stmt.a.bindString(7, downloadUriConverter.a(downloadUri));
        }
 
        Long downloadId = entity.downloadId;
        if (downloadId != null) {
            stmt.a.bindLong(8, downloadId);
        }
        stmt.a.bindLong(9, entity.createdAt);
        stmt.a.bindLong(10, entity.updatedAt);
 
        String impressionId = entity.impressionId;
        if (impressionId != null) {
            stmt.a.bindString(11, impressionId);
        }
 
        AppBeacons appBeacons = entity.appBeacons;
        if (appBeacons != null) {
            stmt.a.bindBlob(12, beaconsConverter.a(appBeacons));
        }
        // The boolean is stored as 1 or 0 in an INTEGER column, which w reads back with a non-zero
        // test.
        stmt.a.bindLong(13, entity.shouldNotify ? 1L: 0L);
 
        String source = entity.source;
        if (source != null) {
            stmt.a.bindString(14, source);
        }
 
        AppDetailedInfo appDetailedInfo = entity.appDetailedInfo;
        if (appDetailedInfo != null) {
            stmt.a.bindString(15, detailedInfoConverter.a(appDetailedInfo));
        }
        stmt.a.bindLong(16, entity.getAttemptCount());
    }

    @Override
    public void d(SQLiteStatement stmt, AppPackageEntry entity) {
        // Performs the same binding as e, but directly on an Android SQLiteStatement. A change to
        // one binder must be made to the other, or the two write paths will store different rows.
        stmt.clearBindings();

        String id = entity.id;
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindString(2, entity.appName);
        stmt.bindString(3, entity.glanceId);
        stmt.bindLong(4, entity.networkType);
        stmt.bindLong(5, entity.installState);

        Uri uri = entity.uri;
        if (uri != null) {
            stmt.bindString(6, uriConverter.a(uri));
        }
 
        Uri downloadUri = entity.downloadUri;
        if (downloadUri != null) {
            stmt.bindString(7, downloadUriConverter.a(downloadUri));
        }
 
        Long downloadId = entity.downloadId;
        if (downloadId != null) {
            stmt.bindLong(8, downloadId);
        }
        stmt.bindLong(9, entity.createdAt);
        stmt.bindLong(10, entity.updatedAt);
 
        String impressionId = entity.impressionId;
        if (impressionId != null) {
            stmt.bindString(11, impressionId);
        }
 
        AppBeacons appBeacons = entity.appBeacons;
        if (appBeacons != null) {
            stmt.bindBlob(12, beaconsConverter.a(appBeacons));
        }
        stmt.bindLong(13, entity.shouldNotify ? 1L: 0L);
 
        String source = entity.source;
        if (source != null) {
            stmt.bindString(14, source);
        }
 
        AppDetailedInfo appDetailedInfo = entity.appDetailedInfo;
        if (appDetailedInfo != null) {
            stmt.bindString(15, detailedInfoConverter.a(appDetailedInfo));
        }
        stmt.bindLong(16, entity.getAttemptCount());
    }

    @Override
    public final boolean p() {
        return true;
    }

    @Override
    public String x(Cursor cursor, int offset) {
        // Reads only the key column, using the same null handling as w.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public String C(AppPackageEntry entity, long rowId) {
        // The key is the text id, so the SQLite row id passed in is ignored and the entity's
        // existing id is returned.
        return entity.id;
    }

}
