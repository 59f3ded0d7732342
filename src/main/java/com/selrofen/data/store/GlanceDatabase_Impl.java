package com.selrofen.data.store;

import androidx.activity.h;
import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.t;
import androidx.room.RoomDatabase;
import androidx.room.g;
import androidx.room.m;
import androidx.room.x;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GlanceDatabase_Impl extends GlanceDatabase {
  // Volatile so that the unsynchronized null check in wallpaperDao sees a fully constructed
  // instance published by another thread.
  public volatile WallpaperDaoImpl wallpaperDaoImpl;

  @Override
  @NonNull
  public final androidx.sqlite.db.f g(@NonNull final g config) {
    // Creation, validation and open hooks for this database. The first string after the callback
    // equals the value inserted into room_master_table below, so keep both in step if the schema
    // changes.
    final x _openCallback = new x(config, new x.b(2) {
      @Override
      public void a(
          @NonNull final FrameworkSQLiteDatabase db) {
        // Column names, types and NOT NULL flags here must agree with the column map built in g,
        // or validation reports a mismatch.
        db.s("CREATE TABLE IF NOT EXISTS `wallpapers` (`image_uri` TEXT NOT NULL, `id` INTEGER NOT NULL, `local_image_uri` TEXT, `created_at` INTEGER NOT NULL, `renderedAt` INTEGER NOT NULL, `source` TEXT, PRIMARY KEY(`id`))");
        db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running this again overwrites that
        // row instead of adding another.
        db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80fe754b4fa7f59caed44b14d461546d')");
      }

      @Override
      public void b(
          @NonNull final FrameworkSQLiteDatabase db) {
        // Dropping the table discards every stored wallpaper row along with it.
        db.s("DROP TABLE IF EXISTS `wallpapers`");
        final List<? extends RoomDatabase.b> _callbacks = GlanceDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (RoomDatabase.b _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void c(
          @NonNull final FrameworkSQLiteDatabase db) {
        final List<? extends RoomDatabase.b> _callbacks = GlanceDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (RoomDatabase.b _callback : _callbacks) {
            _callback.getClass();
          }
        }
      }

      @Override
      public void d(
          @NonNull final FrameworkSQLiteDatabase db) {
        // The opened database is stored before the callbacks below receive it.
        GlanceDatabase_Impl.this.a_4 = db;
        GlanceDatabase_Impl.this.n(db);
        final List<? extends RoomDatabase.b> _callbacks = GlanceDatabase_Impl.this.g;
        if (_callbacks != null) {
          for (RoomDatabase.b _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      @Override
      public void e() {
      }

      @Override
      public void f(
          @NonNull final FrameworkSQLiteDatabase db) {
        androidx.room.util.b.a(db);
      }

      @Override
      @NonNull
      public x.c g(
          @NonNull final FrameworkSQLiteDatabase db) {
        // Capacity 6 matches the six columns, including source, which the call below adds.
        final HashMap<String, androidx.room.util.c.a> _columnsWallpapers = new HashMap<String, androidx.room.util.c.a>(6);
        _columnsWallpapers.put("image_uri", new androidx.room.util.c.a(0, 1, "image_uri", "TEXT", null, true));
        // id is the only column with primary-key position 1, which matches PRIMARY KEY(id) in the
        // CREATE TABLE statement.
        _columnsWallpapers.put("id", new androidx.room.util.c.a(1, 1, "id", "INTEGER", null, true));
        _columnsWallpapers.put("local_image_uri", new androidx.room.util.c.a(0, 1, "local_image_uri", "TEXT", null, false));
        _columnsWallpapers.put("created_at", new androidx.room.util.c.a(0, 1, "created_at", "INTEGER", null, true));
        // renderedAt keeps its camelCase name; it must match the CREATE TABLE spelling exactly.
        _columnsWallpapers.put("renderedAt", new androidx.room.util.c.a(0, 1, "renderedAt", "INTEGER", null, true));
        // adds the "source" column and returns the foreign-key set
        final HashSet _foreignKeysWallpapers = t.m(_columnsWallpapers, "source", new androidx.room.util.c.a(0, 1, "source", "TEXT", null, false), 0);
        // The table is expected to have no indices.
        final HashSet<androidx.room.util.c.e> _indicesWallpapers = new HashSet<androidx.room.util.c.e>(0);
        final androidx.room.util.c _infoWallpapers = new androidx.room.util.c("wallpapers", _columnsWallpapers, _foreignKeysWallpapers, _indicesWallpapers);
        final androidx.room.util.c _existingWallpapers = androidx.room.util.c.a(db, "wallpapers");
        // On a mismatch, the result is false and the message lists both the expected and the found
        // table info.
        if (!_infoWallpapers.equals(_existingWallpapers)) {
          return new x.c(h.b("wallpapers(com.selrofen.data.store.Wallpaper).\n Expected:\n", _infoWallpapers,
                  "\n Found:\n", _existingWallpapers), false);
        }
        return new x.c(null, true);
      }
    }, "80fe754b4fa7f59caed44b14d461546d", "eae39c7ee7ce55c7fd479f04671cbb78");
    final androidx.sqlite.db.f.b.a _builder = androidx.sqlite.db.f.b.b_2.a(config.a);
    _builder.b = config.b;
    _builder.c = _openCallback;
    final androidx.sqlite.db.f.b _sqliteConfig = _builder.a();
    final androidx.sqlite.db.f _db = config.c.a(_sqliteConfig);
    return _db;
  }

  @Override
  @NonNull
  public final m f() {
    // There are no shadow tables and no views; wallpapers is the only table passed along.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new m(this, _shadowTablesMap, _viewTables, "wallpapers");
  }

  @Override
  @NonNull
  public final Map<Class<?>, List<Class<?>>> l() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO declares no type converters, so its list is empty.
    _typeConvertersMap.put(WallpaperDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public final Set<Class<Object>> k() {
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    // No auto-migration specs are declared.
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public final List i(
      @NonNull final LinkedHashMap autoMigrationSpecs) {
    // Returns a new empty list whatever specs are passed in.
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final WallpaperDao wallpaperDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock. The recheck
    // inside the lock stops two racing threads from creating two instances.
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
