/*
 * Implements the Room database for the single StoryLikeModel table. createOpenHelper wires a
 * version-1 delegate that creates, drops, validates and opens the schema, and stores its identity
 * hash in room_master_table. Room compares that hash on later opens. The DAO is created lazily and
 * shared per database object, and the invalidation tracker watches the one table so observers
 * learn of writes.
 */
package com.dorririx.behold.sdk.features.channel;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;


import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class BeholdDatabase_Impl extends BeholdDatabase {
  /**
   * Volatile so a DAO published under the lock in storyLikeDao is seen fully built by threads that
   * read it without the lock.
   */
  public volatile StoryLikeDao _storyLikeDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // The 1 is the schema version; the two hash strings after the delegate are the identity hash
    // and its legacy form that Room checks against the stored row.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StoryLikeModel` (`storyId` TEXT NOT NULL, `timeStored` INTEGER NOT NULL, PRIMARY KEY(`storyId`))");
        // Room reads this master table on open to confirm the on-disk schema matches the compiled
        // one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 keeps a single row, and INSERT OR REPLACE overwrites it instead of
        // adding a duplicate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"70435305df1b7d40259a467c8d303850\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped; room_master_table stays and is rewritten by
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `StoryLikeModel`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised and before user callbacks run,
        // so that they see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsStoryLikeModel = new HashMap<String, TableInfo.Column>(2);
        // The arguments are name, type, NOT NULL, primary-key position, default and origin;
        // storyId is key column 1, matching PRIMARY KEY(storyId).
        _columnsStoryLikeModel.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 1, null, 0));
        // Position 0 marks timeStored as outside the primary key.
        _columnsStoryLikeModel.put("timeStored", new TableInfo.Column("timeStored", "INTEGER", true, 0, null, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStoryLikeModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStoryLikeModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStoryLikeModel = new TableInfo("StoryLikeModel", _columnsStoryLikeModel, _foreignKeysStoryLikeModel, _indicesStoryLikeModel);
        // Reads the actual columns, keys and indices from the open database for comparison with
        // the expected definition.
        final TableInfo _existingStoryLikeModel = TableInfo.read(_db, "StoryLikeModel");
        // If the on-disk table differs from the entity, Room refuses it. Any column change needs a new
        // version and a migration.
        if (! _infoStoryLikeModel.equals(_existingStoryLikeModel)) {
          return new RoomOpenHelper.ValidationResult(false, "StoryLikeModel(com.dorririx.behold.sdk.features.channel.StoryLikeModel).\n"
                  + " Expected:\n" + _infoStoryLikeModel + "\n"
                  + " Found:\n" + _existingStoryLikeModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "70435305df1b7d40259a467c8d303850", "24870eb368f5208459928a9376f0d593");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The open helper factory needs a Context; failing here gives a clear error rather than a
    // later failure inside SQLite setup.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the delete below does blocking disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `StoryLikeModel`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, so if the DELETE throws, the transaction ends without being marked successful
      // and is rolled back.
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and only StoryLikeModel is
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    Map<String, Set<String>> _viewTables = Collections.emptyMap();
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "StoryLikeModel");
  }

  @Override
  public StoryLikeDao storyLikeDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads from each building one.
    if (_storyLikeDao != null) {
      return _storyLikeDao;
    } else {
      synchronized(this) {
        if(_storyLikeDao == null) {
          _storyLikeDao = new StoryLikeDao_Impl(this);
        }
        return _storyLikeDao;
      }
    }
  }
}
