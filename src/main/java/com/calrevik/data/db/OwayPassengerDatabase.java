/*
 * Declares the Room database with two entity tables at schema version 1 and exposes three DAOs.
 * Room supplies the implementation.
 */
package com.calrevik.data.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.calrevik.data.db.dao.FavouriteDao;
import com.calrevik.data.db.dao.NotiMessageDao;
import com.calrevik.data.db.dao.SavedPlaceDao;
import com.calrevik.data.db.model.FavouritePlace;
import com.calrevik.data.db.model.NotiMessage;

/**
 * The Room database "oway_passenger.db"; Room builds it through OwayPassengerDatabase_Impl.
 */
@Database(entities = {FavouritePlace.class, NotiMessage.class}, version = 1, exportSchema = false)
public abstract class OwayPassengerDatabase extends RoomDatabase {

    // The implementation creates each DAO once and returns that same object for the life of the
    // database instance.
    public abstract FavouriteDao favoriteDao();

    public abstract SavedPlaceDao savedPlaceDao();

    public abstract NotiMessageDao notiMessageDao();
}
