/*
 * Defines the database that holds a stop_words table, mirrored by an FTS4 full-text table,
 * stop_words_fts, that reads its text from it. createOpenHelper wraps a delegate that creates,
 * drops, migrates and validates these tables in the helper the configuration's factory builds.
 * Four triggers keep the index in step with stop_words; they are dropped before migrations and
 * re-created after them. The DAO is created once per instance on first use, and clearAllTables
 * empties both tables in a single transaction.
 */
package com.dorririx.core.live.profanity;

import android.content.Context;
import android.database.Cursor;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.FtsTableInfo;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfanityDatabase_Impl extends ProfanityDatabase {
 public static final int version;
  // Volatile so that the unlocked first read in stopWordsDao() sees a fully built instance once
  // another thread has published it.
  private volatile StopWordsDaoImpl stopWordsDao;

  static {
    version = 0;
  }

	  @Override
	  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
	    // The delegate declares schema version 1; the two hash strings passed after it are what
	    // the helper checks against the identity hash that createAllTables writes into
	    // room_master_table.
	    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
	      @Override
	      public final void createAllTables(final SupportSQLiteDatabase _db) {
	        _db.execSQL("CREATE TABLE IF NOT EXISTS `stop_words` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `word` TEXT NOT NULL)");
	        // stop_words_fts keeps only the search index and reads word text from stop_words, so
	        // its docids must track stop_words rowids through the triggers below.
	        _db.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS `stop_words_fts` USING FTS4(`word` TEXT NOT NULL, content=`stop_words`)");
	        // An update is handled as a delete before it and an insert after it, so an edited word
	        // is dropped from the index under its old value and indexed again under its new one.
	        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stop_words_fts_BEFORE_UPDATE BEFORE UPDATE ON `stop_words` BEGIN DELETE FROM `stop_words_fts` WHERE `docid`=OLD.`rowid`; END");
	        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stop_words_fts_BEFORE_DELETE BEFORE DELETE ON `stop_words` BEGIN DELETE FROM `stop_words_fts` WHERE `docid`=OLD.`rowid`; END");
	        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stop_words_fts_AFTER_UPDATE AFTER UPDATE ON `stop_words` BEGIN INSERT INTO `stop_words_fts`(`docid`, `word`) VALUES (NEW.`rowid`, NEW.`word`); END");
	        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stop_words_fts_AFTER_INSERT AFTER INSERT ON `stop_words` BEGIN INSERT INTO `stop_words_fts`(`docid`, `word`) VALUES (NEW.`rowid`, NEW.`word`); END");
	        // Row 42 holds the schema identity hash; INSERT OR REPLACE keeps a single row however
	        // often this runs.
	        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
	        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6057f952f9329bfe0ac1377e81e7530e')");
	      }

	      @Override
	      public final void dropAllTables(final SupportSQLiteDatabase _db) {
	        // Dropping stop_words also drops the triggers attached to it, so only the two tables
	        // need explicit drops.
	        _db.execSQL("DROP TABLE IF EXISTS `stop_words`");
	        _db.execSQL("DROP TABLE IF EXISTS `stop_words_fts`");
	        if (mCallbacks != null) {
	          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
	            Objects.requireNonNull(mCallbacks.get(_i));
	          }
	        }
	      }

	      // Runs on a fresh database after its tables are created and passes the event to each
	      // registered callback in list order.
	      @Override
	      public final void onCreate(final SupportSQLiteDatabase _db) {
	        if (mCallbacks != null) {
	          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
	            mCallbacks.get(_i).onCreate(_db);
	          }
	        }
	      }

	      @Override
	      public final void onOpen(final SupportSQLiteDatabase _db) {
	        // Stored and tracked before the callbacks run, so any callback that uses this database
	        // finds it set and its invalidation tracking started.
	        mDatabase = _db;
	        internalInitInvalidationTracker(_db);
	        if (mCallbacks != null) {
	          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
	            mCallbacks.get(_i).onOpen(_db);
	          }
	        }
	      }

	      // Re-creates the sync triggers that onPreMigrate removed; IF NOT EXISTS makes this
	      // harmless if a migration already created them.
	      @Override
	      public final void onPostMigrate(final SupportSQLiteDatabase _db) {
	        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stop_words_fts_BEFORE_UPDATE BEFORE UPDATE ON `stop_words` BEGIN DELETE FROM `stop_words_fts` WHERE `docid`=OLD.`rowid`; END");
	        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stop_words_fts_BEFORE_DELETE BEFORE DELETE ON `stop_words` BEGIN DELETE FROM `stop_words_fts` WHERE `docid`=OLD.`rowid`; END");
	        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stop_words_fts_AFTER_UPDATE AFTER UPDATE ON `stop_words` BEGIN INSERT INTO `stop_words_fts`(`docid`, `word`) VALUES (NEW.`rowid`, NEW.`word`); END");
	        _db.execSQL("CREATE TRIGGER IF NOT EXISTS room_fts_content_sync_stop_words_fts_AFTER_INSERT AFTER INSERT ON `stop_words` BEGIN INSERT INTO `stop_words_fts`(`docid`, `word`) VALUES (NEW.`rowid`, NEW.`word`); END");
	      }

	      @Override
	      public final void onPreMigrate(final SupportSQLiteDatabase _db) {
	        // Removes the FTS sync triggers so migrations can reshape stop_words without firing
	        // index writes; onPostMigrate restores them.
	        DBUtil.dropFtsSyncTriggers(_db);
	      }

	      @Override
	      public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
	        // Expected stop_words shape: id is the sole primary-key column, at key position 1, and
	        // word is a non-null TEXT column, with no foreign keys or indices.
	        final HashMap<String, TableInfo.Column> _columnsStopWords = new HashMap<String, TableInfo.Column>(2);
	        _columnsStopWords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
	        _columnsStopWords.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, 1));
	        final HashSet<TableInfo.ForeignKey> _foreignKeysStopWords = new HashSet<TableInfo.ForeignKey>(0);
	        final HashSet<TableInfo.Index> _indicesStopWords = new HashSet<TableInfo.Index>(0);
	        final TableInfo _infoStopWords = new TableInfo("stop_words", _columnsStopWords, _foreignKeysStopWords, _indicesStopWords);
	        final TableInfo _existingStopWords = TableInfo.read(_db, "stop_words");
	        // Any difference in columns, keys or indices fails validation with a message that
	        // shows the expected and the found description, and the FTS check is skipped.
	        if (!_infoStopWords.equals(_existingStopWords)) {
	          return new RoomOpenHelper.ValidationResult(false, "stop_words(com.dorririx.core.live.profanity.StopWord).\n"
	                  + " Expected:\n" + _infoStopWords + "\n"
	                  + " Found:\n" + _existingStopWords);
	        }
	        // The FTS table is compared by its column names plus the options parsed from its
	        // CREATE statement, not through TableInfo.
	        final HashSet<String> _columnsStopWordsFts = new HashSet<String>(1);
	        _columnsStopWordsFts.add("word");
	        final FtsTableInfo _ftsInfoStopWordsFts = new FtsTableInfo("stop_words_fts", _columnsStopWordsFts, "CREATE VIRTUAL TABLE IF NOT EXISTS `stop_words_fts` USING FTS4(`word` TEXT NOT NULL, content=`stop_words`)");
	        final Cursor _ftsTableInfoCursor = _db.query("PRAGMA table_info(`stop_words_fts`)");
	        final Set<String> _columnsFts = new HashSet<String>();
	        try {
	          if (_ftsTableInfoCursor.getColumnCount() > 0) {
	            final int _nameIndex = _ftsTableInfoCursor.getColumnIndex("name");
	            while(_ftsTableInfoCursor.moveToNext()) {
	              _columnsFts.add(_ftsTableInfoCursor.getString(_nameIndex));
	            }
	          }
	        } finally {
	          _ftsTableInfoCursor.close();
	        }

	        final Cursor _ftsSqlCursor = _db.query("SELECT * FROM sqlite_master WHERE `name` = 'stop_words_fts'");
	        final String _createFtsSql;
	        try {
	          if (_ftsSqlCursor.moveToFirst()) {
	            _createFtsSql = _ftsSqlCursor.getString(_ftsSqlCursor.getColumnIndexOrThrow("sql"));
	          } else {
	            // With no sqlite_master entry the table does not exist, so the column set read
	            // above is also empty and validation fails.
	            _createFtsSql = "";
	          }
	        } finally {
	          _ftsSqlCursor.close();
	        }

	        final FtsTableInfo _existingStopWordsFts = new FtsTableInfo("stop_words_fts", _columnsFts, FtsTableInfo.parseOptions(_createFtsSql));
	        if (!_ftsInfoStopWordsFts.equals(_existingStopWordsFts)) {
	          return new RoomOpenHelper.ValidationResult(false, "stop_words_fts(com.dorririx.core.live.profanity.StopWordsFTS).\n"
	                  + " Expected:\n" + _ftsInfoStopWordsFts + "\n"
	                  + " Found:\n" + _existingStopWordsFts);
	        }
	        return new RoomOpenHelper.ValidationResult(true, null);
	      }
	    }, "6057f952f9329bfe0ac1377e81e7530e", "d6b8c48f0f95191d9f7b6bfc971b45bd");
	    // A context is needed because the SQLite configuration builder is created from it; a null
	    // name gives an in-memory database.
	    final Context _context = configuration.context;
	    final String _name = configuration.name;
	    if (_context == null) {
	      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
	    }
	    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
	    // The configured factory picks the concrete helper; the callback above runs when that
	    // helper opens or upgrades the file.
	    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
	    return _helper;
	  }

	  @Override
	  public final void clearAllTables() {
	    // Throws when called on the main thread unless main-thread queries were allowed, since the
	    // deletes and VACUUM below block on disk work.
	    super.assertNotMainThread();
	    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
	    try {
	      super.beginTransaction();
	      // Each deleted stop_words row fires its BEFORE DELETE trigger; the FTS table is then
	      // emptied directly as well.
	      _db.execSQL("DELETE FROM `stop_words`");
	      _db.execSQL("DELETE FROM `stop_words_fts`");
	      super.setTransactionSuccessful();
	    } finally {
	      // endTransaction runs even if a delete throws, and then rolls back because
	      // setTransactionSuccessful was not reached.
	      super.endTransaction();
	      // The full checkpoint moves WAL content into the main file before VACUUM rebuilds it;
	      // VACUUM is skipped while an outer transaction is open, because SQLite cannot vacuum
	      // inside one.
	      _db.query("PRAGMA wal_checkpoint(FULL)").close();
	      if (!_db.inTransaction()) {
	        _db.execSQL("VACUUM");
	      }
	    }
	  }

	  @Override
	  public final InvalidationTracker createInvalidationTracker() {
	    // Maps the FTS table to its content table, so observers of stop_words_fts are also told
	    // when stop_words changes.
	    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(1);
	    _shadowTablesMap.put("stop_words_fts", "stop_words");
	    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
	    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stop_words", "stop_words_fts");
	  }

	  @Override
	  public final StopWordsDao stopWordsDao() {
	    // Double-checked creation: the unlocked read serves the usual case, and the second check
	    // under the lock keeps two threads from each building a DAO.
	    if (stopWordsDao != null) {
	      return stopWordsDao;
	    } else {
	      synchronized(this) {
	        if(stopWordsDao == null) {
	          stopWordsDao = new StopWordsDaoImpl(this);
	        }
	        return stopWordsDao;
	      }
	    }
	  }

	  @Override
	  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
	    return Arrays.asList();
	  }

	  @Override
	  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
	    return new HashSet<Class<? extends AutoMigrationSpec>>();
	  }

	  @Override
	  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
	    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
	    // The DAO is registered with an empty list, meaning it needs no type converters.
	    _typeConverters.put(StopWordsDao.class, Collections.<Class<?>>emptyList());
	    return _typeConverters;
	  }
	}
