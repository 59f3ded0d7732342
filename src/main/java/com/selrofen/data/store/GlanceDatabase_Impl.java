/*
 * Implements the Room database that holds a single wallpapers table. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates, drops, opens and validates the schema at version 2, then
 * passes that helper to the configured SQLite open helper factory. onOpen publishes the opened
 * handle and starts the invalidation tracker, which watches only the wallpapers table so observers
 * hear about its changes. clearAllTables empties that table inside a transaction and then compacts
 * the file. wallpaperDao lazily creates one shared WallpaperDaoImpl.
 */
package com.selrofen.data.store;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlanceDatabase_Impl extends GlanceDatabase {
  // Stays null until the first wallpaperDao call. It is volatile so the unlocked null check in
  // wallpaperDao sees an instance that another thread has fully published.
  public volatile WallpaperDaoImpl wallpaperDaoImpl;

  @Override
  @NonNull
  protected final SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(2) sets schema version 2. The first hash string after the delegate is the identity
    // hash, and it must equal the one written into room_master_table below; RoomOpenHelper
    // compares the two when it opens the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(
          @NonNull final SupportSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must agree with the column map built in onValidateSchema,
        // or validation reports a mismatch.
        db.execSQL("CREATE TABLE IF NOT EXISTS `wallpapers` (`image_uri` TEXT NOT NULL, `id` INTEGER NOT NULL, `local_image_uri` TEXT, `created_at` INTEGER NOT NULL, `renderedAt` INTEGER NOT NULL, `source` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one fixed row, so running table creation again overwrites the
        // stored hash instead of failing on the primary key.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80fe754b4fa7f59caed44b14d461546d')");
      }

      @Override
      public void dropAllTables(
          @NonNull final SupportSQLiteDatabase db) {
        // Runs on destructive migration: drops the only table, then lets each registered callback
        // react. mCallbacks is null when no callbacks were added, hence the check.
        db.execSQL("DROP TABLE IF EXISTS `wallpapers`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(
          @NonNull final SupportSQLiteDatabase db) {
        // Called once when the database file is first created, after createAllTables; it only
        // forwards the event to registered callbacks.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(
          @NonNull final SupportSQLiteDatabase db) {
        // The handle is published and the invalidation tracker is set up on it before any
        // registered callback runs, so callbacks see a fully prepared database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Before migrating, drops any FTS content-sync triggers in the file; onPostMigrate
        // recreates none because no FTS table is declared here.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected schema column by column: type, NOT NULL flag and primary-key
        // position (1 for id, 0 for every other column). These must mirror the CREATE TABLE
        // statement above.
        final HashMap<String, TableInfo.Column> _columnsWallpapers = new HashMap<String, TableInfo.Column>(6);
        _columnsWallpapers.put("image_uri", new TableInfo.Column("image_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpapers.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpapers.put("local_image_uri", new TableInfo.Column("local_image_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpapers.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpapers.put("renderedAt", new TableInfo.Column("renderedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallpapers.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallpapers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallpapers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallpapers = new TableInfo("wallpapers", _columnsWallpapers, _foreignKeysWallpapers, _indicesWallpapers);
        // Reads the table as it exists on disk. TableInfo.equals compares columns, foreign keys
        // and indices, so any added, renamed or retyped column fails validation, and the message
        // shows the expected and found schemas side by side.
        final TableInfo _existingWallpapers = TableInfo.read(db, "wallpapers");
        if (!_infoWallpapers.equals(_existingWallpapers)) {
          return new RoomOpenHelper.ValidationResult(false, "wallpapers(com.selrofen.data.store.WallpaperInfo).\n Expected:\n" + _infoWallpapers
                  + "\n Found:\n" + _existingWallpapers);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "80fe754b4fa7f59caed44b14d461546d", "eae39c7ee7ce55c7fd479f04671cbb78");
    // The helper is named after config.name, so the factory opens that file; a null name gives an
    // in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _db = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _db;
  }

  @Override
  @NonNull
  protected final InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // wallpapers alone. A new table must be listed here before its observers are notified.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "wallpapers");
  }

  @Override
  @NonNull
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // WallpaperDao needs no type converters; the empty list tells Room there is nothing to supply
    // for it.
    _typeConvertersMap.put(WallpaperDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are both returned empty.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below all
    // block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // endTransaction in the finally block commits only if setTransactionSuccessful was reached;
      // otherwise it rolls the delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `wallpapers`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file. VACUUM then compacts
      // the file, but only when no outer transaction is still open, because SQLite refuses VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final WallpaperDao wallpaperDao() {
    // Double-checked locking: the fast path skips synchronization once the instance exists, and
    // the second check under the lock stops two racing threads from each building a
    // WallpaperDaoImpl.
    if (wallpaperDaoImpl != null) {
      return wallpaperDaoImpl;
    } else {
      synchronized(this) {
        if(wallpaperDaoImpl == null) {
          wallpaperDaoImpl = new WallpaperDaoImpl(this);
        }
        return wallpaperDaoImpl;
      }
    }
  }
}
