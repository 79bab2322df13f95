/*
 * Declares storage operations for favourite places: single and batch insert, listing all, lookup,
 * update and delete by string id, and clearing all.
 */
package com.calrevik.data.db.dao;

import com.calrevik.data.db.model.FavouritePlace;

import java.util.List;

public interface FavouriteDao {

    void insertFavoritePlace(FavouritePlace favouritePlace);

    void insertFavoritePlaces(List<FavouritePlace> favouritePlaces);

    List<FavouritePlace> getFavoritePlaces();

    FavouritePlace getFavoritePlaceById(String id);

    int updateFavoritePlace(FavouritePlace favouritePlace);

    int deleteFavoritePlaceById(String id);

    void deleteFavoritePlace();
}
