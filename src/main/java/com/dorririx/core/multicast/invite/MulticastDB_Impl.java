/*
 * Supplies the concrete Room database that holds a single invites table and hands out one shared
 * StreamInviteDao. createOpenHelper builds a RoomOpenHelper whose delegate creates, drops, opens,
 * migrates and validates the schema, then passes it to the configured SQLite open helper factory.
 * onOpen stores the live database and starts invalidation tracking, so observers of the invites
 * table only get change notices after the first open. Callbacks registered on the base class are
 * forwarded on create, on open and on destructive migration.
 */
package com.dorririx.core.multicast.invite;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MulticastDB_Impl extends MulticastDB {
  /**
   * Created lazily by getStreamInviteDao; volatile so that the unlocked first read sees a fully
   * published instance.
   */
  public volatile StreamInviteDaoImpl dao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no view dependencies, so the tracker watches only the invites
    // table named in the call.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _dependencies = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _dependencies, "invites");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 given to the delegate is the schema version; the two hash strings after the delegate
    // are what the helper compares with room_master_table to tell whether the stored schema
    // matches.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `invites` (`id` TEXT NOT NULL, `rtcId` INTEGER NOT NULL, `userMeta` TEXT NOT NULL, `state` TEXT NOT NULL, `stateEnterTs` INTEGER NOT NULL, `role` INTEGER NOT NULL, `streamId` TEXT NOT NULL, `channelId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash under the fixed row id 42 so a later open can compare it;
        // INSERT OR REPLACE keeps that one row instead of adding duplicates.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2e0146d8b751b232cc401a70976bee17')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the invites table is dropped; afterwards each registered callback is told about the
        // destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `invites`");
        if (MulticastDB_Impl.this.mCallbacks != null) {
          int _size = MulticastDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MulticastDB_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (MulticastDB_Impl.this.mCallbacks != null) {
          int _size = MulticastDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MulticastDB_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored first so the invalidation tracker and the callbacks that follow see the opened
        // database through this instance.
        MulticastDB_Impl.this.mDatabase = _db;
        MulticastDB_Impl.this.internalInitInvalidationTracker(_db);
        if (MulticastDB_Impl.this.mCallbacks != null) {
          int _size = MulticastDB_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MulticastDB_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears any full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout of invites: every column is NOT NULL, only id has a primary-key position
        // (1), and there are no foreign keys or indices; this is compared with the layout read
        // from the live file.
        final HashMap<String, TableInfo.Column> _columnsInvites = new HashMap<String, TableInfo.Column>(8);
        _columnsInvites.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsInvites.put("rtcId", new TableInfo.Column("rtcId", "INTEGER", true, 0, null, 1));
        _columnsInvites.put("userMeta", new TableInfo.Column("userMeta", "TEXT", true, 0, null, 1));
        _columnsInvites.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsInvites.put("stateEnterTs", new TableInfo.Column("stateEnterTs", "INTEGER", true, 0, null, 1));
        _columnsInvites.put("role", new TableInfo.Column("role", "INTEGER", true, 0, null, 1));
        _columnsInvites.put("streamId", new TableInfo.Column("streamId", "TEXT", true, 0, null, 1));
        _columnsInvites.put("channelId", new TableInfo.Column("channelId", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInvites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInvites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInvites = new TableInfo("invites", _columnsInvites, _foreignKeysInvites, _indicesInvites);
        final TableInfo _existingInvites = TableInfo.read(_db, "invites");
        // A difference in any column's name, type, nullability or key position fails validation,
        // and the message includes both the expected and the found layout.
        if (! _infoInvites.equals(_existingInvites)) {
          return new RoomOpenHelper.ValidationResult(false, "invites(com.dorririx.core.multicast.invite.StreamInvite).\n"
                  + " Expected:\n" + _infoInvites + "\n"
                  + " Found:\n" + _existingInvites);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2e0146d8b751b232cc401a70976bee17", "1a055870f48191870c69918a375a6cb5");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // The helper configuration below needs a context, so it is checked here first; a null name is
    // passed through as is.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The final false is the useNoBackupDirectory flag of the helper configuration.
    return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false));
  }

  @Override
  public List getAutoMigrations() {
    // No automatic migrations are declared, so the list is empty.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list, meaning it requires no type converters.
    _typeConvertersMap.put(StreamInviteDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public StreamInviteDao getStreamInviteDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // null check inside the lock stops two threads from each building one.
    if (dao != null) {
      return dao;
    } else {
      synchronized(this) {
        if(dao == null) {
          dao = new StreamInviteDaoImpl(this);
        }
        return dao;
      }
    }
  }
}
