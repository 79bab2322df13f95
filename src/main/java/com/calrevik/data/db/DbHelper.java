package com.calrevik.data.db;

/**
 * Local database access through the Room DAOs.
 */
public interface DbHelper {
}
