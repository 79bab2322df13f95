package com.calrevik.data.db.dao;

/**
 * Access contract for saved places; no query is declared yet.
 */
public interface SavedPlaceDao {
}
