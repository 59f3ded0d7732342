/*
 * Reads and writes WallpaperInfo rows in the "wallpapers" table of a RoomDatabase. Writes go
 * through one insertion adapter and three shared statements built in the constructor, and each
 * write is acquired, bound, run in a transaction and released. Suspending methods run through
 * CoroutinesRoom.execute and hand their result to the Continuation. updateRenderedAt and
 * getCurrent block the calling thread instead. observeAll returns LiveData that Room re-queries
 * whenever the table is invalidated, and all rows are mapped by read().
 */
package com.selrofen.data.store;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room DAO for the "wallpapers" table, in the form Room's generator gives. */
public final class WallpaperDaoImpl implements WallpaperDao {
  /**
   * Every statement and query in this class runs against this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WallpaperInfo> __insertionAdapterOfWallpaperInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRenderedAt;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public WallpaperDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWallpaperInfo = new EntityInsertionAdapter<WallpaperInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // INSERT OR REPLACE makes a row with an existing id overwrite the old row, including its
        // renderedAt, instead of failing on the primary key.
        return "INSERT OR REPLACE INTO `wallpapers` (`image_uri`,`id`,`local_image_uri`,`created_at`,`renderedAt`,`source`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final WallpaperInfo entity) {
        // Placeholder numbers follow the column list in createQuery: url is 1, id 2, assetUri 3
        // and so on, so changing either side means changing the other. Only assetUri and source
        // are nullable, and they are bound as SQL NULL.
        statement.bindString(1, entity.getUrl());
        statement.bindLong(2, entity.getId());
        if (entity.getAssetUri() == null) statement.bindNull(3); else statement.bindString(3, entity.getAssetUri());
        statement.bindLong(4, entity.getTimestamp());
        statement.bindLong(5, entity.getRenderedAt());
        if (entity.getSource() == null) statement.bindNull(6); else statement.bindString(6, entity.getSource());
      }
    };
    // A SharedSQLiteStatement keeps one compiled statement. acquire hands it out and release
    // returns it for reuse, so every acquire needs a matching release.
    this.__preparedStmtOfUpdateRenderedAt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE wallpapers SET renderedAt = ? WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM wallpapers WHERE id = ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM wallpapers";
      }
    };
  }

  @Override
  public Object insert(final WallpaperInfo wallpaper, final Continuation<? super Unit> continuation) {
    // The true argument runs the block in Room's transaction context. If insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    return CoroutinesRoom.execute(__db, true, () -> {
      __db.beginTransaction();
      try {
        __insertionAdapterOfWallpaperInfo.insert(wallpaper);
        __db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        __db.endTransaction();
      }
    }, continuation);
  }

  @Override
  public void updateRenderedAt(final int id, final long renderedAt) {
    // Room throws here if this blocking call is made inside a coroutine transaction, where it
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRenderedAt.acquire();
    // renderedAt fills the SET placeholder and id the WHERE placeholder, matching the query's
    // order. An id with no row changes nothing and raises no error.
    _stmt.bindLong(1, renderedAt);
    _stmt.bindLong(2, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Sits in the outer finally so the statement is returned even when the update throws.
      __preparedStmtOfUpdateRenderedAt.release(_stmt);
    }
  }

  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
      _stmt.bindLong(1, id);
      try {
        __db.beginTransaction();
        try {
          // Deleting an id that is not present affects zero rows and still commits normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteById.release(_stmt);
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, () -> {
      final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      } finally {
        __preparedStmtOfDeleteAll.release(_stmt);
      }
    }, continuation);
  }

  @Override
  public Object findById(final int id, final Continuation<? super WallpaperInfo> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpapers WHERE id = ?", 1);
    _statement.bindLong(1, id);
    // false means no transaction is used for this read. The cancellation signal lets a cancelled
    // coroutine abort the query. When no row matches, the result is null.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        return _cursor.moveToFirst() ? read(_cursor) : null;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  @Override
  public LiveData<List<WallpaperInfo>> observeAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpapers ORDER BY created_at", 0);
    // The query statement is never released because the same statement is re-run on each
    // invalidation. Rows come oldest created_at first, and an empty table gives an empty list.
    return __db.getInvalidationTracker().createLiveData(new String[] {"wallpapers"}, false, () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final List<WallpaperInfo> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(read(_cursor));
        }
        return _result;
      } finally {
        _cursor.close();
      }
    });
  }

  /** The wallpaper rendered longest ago, so the lock screen rotates through all of them. */
  @Override
  public WallpaperInfo getCurrent() {
    // Rows are ordered by renderedAt, with created_at breaking ties. For rows (renderedAt 0,
    // created 5), (0, 3) and (10, 1), the one with renderedAt 0 and created 3 is returned. An
    // empty table returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wallpapers ORDER BY renderedAt, created_at LIMIT 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object countAll(final Continuation<? super Integer> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM wallpapers", 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), () -> {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // COUNT(*) yields exactly one row; the 0 fallback covers only a cursor with no first row.
        return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }, continuation);
  }

  private static WallpaperInfo read(final Cursor cursor) {
    // Columns are looked up by name, and getColumnIndexOrThrow throws if one is missing. The id is
    // then set from its column, overriding the url-derived default of the constructor. tagId and
    // type are not stored, so they keep their defaults.
    final WallpaperInfo item = new WallpaperInfo(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "image_uri")));
    item.setId(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    final int assetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_image_uri");
    // local_image_uri and source can be SQL NULL; isNull turns that into a Kotlin null for the
    // nullable properties.
    item.setAssetUri(cursor.isNull(assetIndex) ? null : cursor.getString(assetIndex));
    item.setTimestamp(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "created_at")));
    item.setRenderedAt(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "renderedAt")));
    final int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
    item.setSource(cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex));
    return item;
  }
}
