/*
 * Maps ExcludedGlanceEntry objects to rows of the EXCLUDED_GLANCE_ENTRY table, whose only value is
 * the imageId string. The two binding methods write that string as parameter 1 of a statement, and
 * w reads it back from a cursor. The entity has no key, so k, x and C all return null.
 */
package glance.internal.content.sdk.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.glance.internal.sdk.store.DaoSession;
import app.glance.internal.sdk.store.ExcludedGlanceEntry;

import o.b.a.a;
import o.b.a.e_2;

public class ExcludedGlanceEntryDao extends a {
    public static final String TABLENAME = "EXCLUDED_GLANCE_ENTRY";

    public static class Properties {
        public static final e_2 ImageId = new e_2(0, String.class, "imageId", false, "IMAGE_ID");
    }

    @Override
    public final boolean p() {
        return true;
    }

    public ExcludedGlanceEntryDao(o.b.a.h.a dbConfig, DaoSession daoSession) {
        super(dbConfig, daoSession);
    }

    @Override
    public void d(SQLiteStatement stmt, Object entity) {
        ExcludedGlanceEntry entry = (ExcludedGlanceEntry) entity;
        // Clearing first keeps no value from a previously bound entry on the reused statement; on
        // Android, binding a null imageId with bindString throws IllegalArgumentException.
        stmt.clearBindings();
        stmt.bindString(1, entry.imageId);
    }

    @Override
    public void e(o.b.a.f.c_2 stmt, Object entity) {
        ExcludedGlanceEntry entry = (ExcludedGlanceEntry) entity;
        // Same binding as d, but on the statement held in the wrapper's a field.
        stmt.a.clearBindings();
        String imageId = entry.imageId;
        stmt.a.bindString(1, imageId);
    }

    // The entity has no key.
    @Override
    public Object k(Object entity) {
        return null;
    }

    // Builds an entry from the cursor row starting at the given offset.
    @Override
    public Object w(Cursor cursor, int offset) {
        // The row's single column sits at the offset itself, so offset 3 reads column 3.
        return new ExcludedGlanceEntry(cursor.getString(offset + 0));
    }

    // No key column to read.
    @Override
    public Object x(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public Object C(Object entity, long rowId) {
        // The row id is ignored and nothing is written back to the entity.
        return null;
    }
}
