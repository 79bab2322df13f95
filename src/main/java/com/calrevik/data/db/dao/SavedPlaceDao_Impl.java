/*
 * Holds the RoomDatabase passed in but runs no statement, because SavedPlaceDao declares none.
 */
package com.calrevik.data.db.dao;

import androidx.room.RoomDatabase;

/**
 * Room implementation of SavedPlaceDao.
 */
public final class SavedPlaceDao_Impl implements SavedPlaceDao {
  private final RoomDatabase __db;

  public SavedPlaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }
}
