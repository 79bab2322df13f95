/*
 * Implements the declared database. It builds the SQLite open helper whose callback creates,
 * drops, validates and opens the two tables, sets up change tracking for them, empties them on
 * request, and gives out one DAO object of each kind. Room calls createOpenHelper and
 * createInvalidationTracker while building the database. The open callback then creates tables on
 * first open and, on every open, checks that the stored schema matches the entities before DAOs
 * run queries. DAO getters create their object lazily and share it across threads.
 */
package com.calrevik.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.calrevik.data.db.dao.FavouriteDao;
import com.calrevik.data.db.dao.FavouriteDao_Impl;
import com.calrevik.data.db.dao.NotiMessageDao;
import com.calrevik.data.db.dao.NotiMessageDao_Impl;
import com.calrevik.data.db.dao.SavedPlaceDao;
import com.calrevik.data.db.dao.SavedPlaceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of OwayPassengerDatabase, found by Room through its name.
 */
public final class OwayPassengerDatabase_Impl extends OwayPassengerDatabase {
  /**
   * Volatile, so a DAO set by one thread is seen fully built by others on the unlocked fast path.
   */
  private volatile FavouriteDao _favouriteDao;

  private volatile SavedPlaceDao _savedPlaceDao;

  private volatile NotiMessageDao _notiMessageDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 1 and the identity hash, passed twice, let the open helper tell a fresh, matching or
    // changed database apart before any query runs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and NOT NULL flags here must match the expected columns in
        // onValidateSchema, or every open after creation fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favourite_place` (`id` TEXT NOT NULL, `address` TEXT, `title` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `drawable` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti_message` (`id` TEXT NOT NULL, `title` TEXT, `message` TEXT, `phone` TEXT, `createdDate` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Records the schema's identity hash so later opens can compare it with the hash given to
        // RoomOpenHelper. INSERT OR REPLACE keeps a single row.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a6f46222111a4a434d7078184094261d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables and leaves the master table in place.
        _db.execSQL("DROP TABLE IF EXISTS `favourite_place`");
        _db.execSQL("DROP TABLE IF EXISTS `noti_message`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks run after the tables exist; the null check covers a database built without any
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection and starts change tracking before user callbacks run, so a
        // callback that queries already sees a working database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs, so migrations start
        // without them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns for favourite_place. In TableInfo.Column the third argument is NOT NULL
        // and the fourth is the primary-key position, 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsFavouritePlace = new HashMap<String, TableInfo.Column>(6);
        _columnsFavouritePlace.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritePlace.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritePlace.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritePlace.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritePlace.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouritePlace.put("drawable", new TableInfo.Column("drawable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouritePlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavouritePlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouritePlace = new TableInfo("favourite_place", _columnsFavouritePlace, _foreignKeysFavouritePlace, _indicesFavouritePlace);
        // Reads the live table's columns, foreign keys and indices from the opened database for
        // comparison.
        final TableInfo _existingFavouritePlace = TableInfo.read(_db, "favourite_place");
        // Any difference, such as a missing column or a changed type, fails the open with a
        // message showing expected against found. noti_message is checked only if favourite_place
        // passes.
        if (! _infoFavouritePlace.equals(_existingFavouritePlace)) {
          return new RoomOpenHelper.ValidationResult(false, "favourite_place(com.calrevik.data.db.model.FavouritePlace).\n"
                  + " Expected:\n" + _infoFavouritePlace + "\n"
                  + " Found:\n" + _existingFavouritePlace);
        }
        // Expected columns for noti_message; createdDate and status are stored as NOT NULL
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsNotiMessage = new HashMap<String, TableInfo.Column>(6);
        _columnsNotiMessage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotiMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotiMessage.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotiMessage.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotiMessage.put("createdDate", new TableInfo.Column("createdDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotiMessage.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotiMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotiMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotiMessage = new TableInfo("noti_message", _columnsNotiMessage, _foreignKeysNotiMessage, _indicesNotiMessage);
        final TableInfo _existingNotiMessage = TableInfo.read(_db, "noti_message");
        if (! _infoNotiMessage.equals(_existingNotiMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "noti_message(com.calrevik.data.db.model.NotiMessage).\n"
                  + " Expected:\n" + _infoNotiMessage + "\n"
                  + " Found:\n" + _existingNotiMessage);
        }
        // Both tables matched, so the open goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a6f46222111a4a434d7078184094261d", "a6f46222111a4a434d7078184094261d");
    // The file name and the SQLite factory both come from the configuration the builder passed in.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so only the two entity tables are watched.
    // Observers are told when either of them changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "favourite_place","noti_message");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread because deleting, checkpointing and vacuuming block on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so the tables are emptied together or, if either
      // fails, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `favourite_place`");
      _db.execSQL("DELETE FROM `noti_message`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete; a full WAL checkpoint writes logged pages
      // back into the database file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction is
      // still open, for example when this was called from within one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavouriteDao favoriteDao() {
    // Double-checked locking: the volatile read skips the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each creating one.
    if (_favouriteDao != null) {
      return _favouriteDao;
    } else {
      synchronized(this) {
        if(_favouriteDao == null) {
          _favouriteDao = new FavouriteDao_Impl(this);
        }
        return _favouriteDao;
      }
    }
  }

  @Override
  public SavedPlaceDao savedPlaceDao() {
    // Same lazy pattern as favoriteDao, giving one SavedPlaceDao per database instance.
    if (_savedPlaceDao != null) {
      return _savedPlaceDao;
    } else {
      synchronized(this) {
        if(_savedPlaceDao == null) {
          _savedPlaceDao = new SavedPlaceDao_Impl(this);
        }
        return _savedPlaceDao;
      }
    }
  }

  @Override
  public NotiMessageDao notiMessageDao() {
    // Same lazy pattern again; the DAO is tied to this database object and shares its connection.
    if (_notiMessageDao != null) {
      return _notiMessageDao;
    } else {
      synchronized(this) {
        if(_notiMessageDao == null) {
          _notiMessageDao = new NotiMessageDao_Impl(this);
        }
        return _notiMessageDao;
      }
    }
  }
}
