/*
 * Implements FavouriteDao on a Room database, storing FavouritePlace objects in the
 * favourite_place table, which is separate from the favourite table that CalreVikDatabase manages.
 * The constructor builds reusable statement holders: an insert adapter that replaces rows with the
 * same id, an update adapter matched on id, and two delete statements. Each write method runs in
 * its own transaction, marks it successful only after the statement completes, and ends it in
 * finally, so an exception rolls the change back. The read methods bind their arguments, look up
 * columns by name, and close the cursor and release the query in finally.
 */
package com.calrevik.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrevik.data.db.model.FavouritePlace;

import java.util.ArrayList;
import java.util.List;

public final class FavouriteDao_Impl implements FavouriteDao {
  private final RoomDatabase __db;

  /**
   * Maps a FavouritePlace to the six insert parameters; both the single insert and the list insert
   * use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFavouritePlace;

  /**
   * Binds the same six values, plus the id a second time for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFavouritePlace;

  /**
   * These statements are compiled once and lent out through acquire and release, so each use must
   * release its statement in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoritePlaceById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFavoritePlace;

  public FavouriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouritePlace = new EntityInsertionAdapter<FavouritePlace>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a place whose id already exists removes the old row and
        // writes the new one, e.g. saving id "home" twice leaves one row holding the second
        // object's values.
        return "INSERT OR REPLACE INTO `favourite_place`(`id`,`address`,`title`,`latitude`,`longitude`,`drawable`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritePlace value) {
        // Null text fields are bound as SQL NULL. Parameter numbers follow the column list in
        // createQuery, from 1 for id to 6 for drawable.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getDrawable());
      }
    };
    this.__updateAdapterOfFavouritePlace = new EntityDeletionOrUpdateAdapter<FavouritePlace>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure fails the statement before the transaction is marked
        // successful. The id both sets the column and, at position 7, finds the row, so an update
        // never moves a row to a different id.
        return "UPDATE OR ABORT `favourite_place` SET `id` = ?,`address` = ?,`title` = ?,`latitude` = ?,`longitude` = ?,`drawable` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouritePlace value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAddress());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        stmt.bindDouble(4, value.getLatitude());
        stmt.bindDouble(5, value.getLongitude());
        stmt.bindLong(6, value.getDrawable());
        // Position 7 feeds WHERE `id` = ?. A null id matches no row, because NULL never compares
        // equal in SQL, so the update count is 0.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    // Only the id changes between calls; it is bound each time the statement is acquired.
    this.__preparedStmtOfDeleteFavoritePlaceById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourite_place WHERE id = ?";
        return _query;
      }
    };
    // Removes every favourite_place row but keeps the table.
    this.__preparedStmtOfDeleteFavoritePlace = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourite_place";
        return _query;
      }
    };
  }

  @Override
  public void insertFavoritePlace(FavouritePlace favouritePlace) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouritePlace.insert(favouritePlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so a failure on any element leaves none of them
   * stored.
   */
  @Override
  public void insertFavoritePlaces(List<FavouritePlace> favouritePlaces) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouritePlace.insert(favouritePlaces);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows the adapter changed; this is 0 when no row has the place's id.
   */
  @Override
  public int updateFavoritePlace(FavouritePlace favouritePlace) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFavouritePlace.handle(favouritePlace);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns how many rows were deleted, 0 when the id is absent. The release in finally returns
   * the statement for reuse even when execution throws.
   */
  @Override
  public int deleteFavoritePlaceById(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoritePlaceById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoritePlaceById.release(_stmt);
    }
  }

  @Override
  public void deleteFavoritePlace() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavoritePlace.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFavoritePlace.release(_stmt);
    }
  }

  /**
   * Returns all favourite places in table order, or an empty list for an empty table.
   */
  @Override
  public List<FavouritePlace> getFavoritePlaces() {
    final String _sql = "SELECT * FROM favourite_place";
    // The 0 is the number of bind arguments; release in finally returns the pooled query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indexes are looked up by name, so the table's column order does not matter here. A missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfDrawable = _cursor.getColumnIndexOrThrow("drawable");
      // Sized to the row count so the list does not grow while it is filled.
      final List<FavouritePlace> _result = new ArrayList<FavouritePlace>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavouritePlace _item;
        _item = new FavouritePlace();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _item.setAddress(_tmpAddress);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final int _tmpDrawable;
        _tmpDrawable = _cursor.getInt(_cursorIndexOfDrawable);
        _item.setDrawable(_tmpDrawable);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first row whose id matches, or null if none does. A null id binds NULL, which
   * matches no row.
   */
  @Override
  public FavouritePlace getFavoritePlaceById(String id) {
    final String _sql = "SELECT * FROM favourite_place WHERE id = ?";
    // The 1 reserves a single bind slot, for the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
      final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
      final int _cursorIndexOfDrawable = _cursor.getColumnIndexOrThrow("drawable");
      final FavouritePlace _result;
      if(_cursor.moveToFirst()) {
        _result = new FavouritePlace();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpAddress;
        _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        _result.setAddress(_tmpAddress);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final int _tmpDrawable;
        _tmpDrawable = _cursor.getInt(_cursorIndexOfDrawable);
        _result.setDrawable(_tmpDrawable);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
