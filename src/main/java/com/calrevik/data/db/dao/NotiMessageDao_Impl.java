/*
 * Maps NotiMessage objects to and from the noti_message table. The constructor prepares an insert
 * adapter, an update adapter and two reusable delete statements on one RoomDatabase. Each write
 * method begins a transaction, marks it successful only after its statement runs, and ends it in
 * finally, so an exception leaves nothing committed. The two reads acquire a pooled query, walk
 * the cursor and turn each row into an object through __entityCursorConverter.
 */
package com.calrevik.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.calrevik.data.db.model.NotiMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of NotiMessageDao; each write runs inside its own transaction.
 */
public final class NotiMessageDao_Impl implements NotiMessageDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfNotiMessage;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNotiMessage;

  /**
   * Shared statement: every acquire must be paired with a release, which the delete methods do in
   * finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteNotiMessageById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotiMessage;

  public NotiMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotiMessage = new EntityInsertionAdapter<NotiMessage>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a message whose id already exists overwrites the old row instead of
        // failing on the primary key. Placeholders 1 to 6 follow this column order, and bind must
        // fill them in the same order.
        return "INSERT OR REPLACE INTO `noti_message`(`id`,`title`,`message`,`phone`,`createdDate`,`status`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotiMessage value) {
        // bindString does not take null, so each nullable string is checked and bound with
        // bindNull instead; title, message and phone repeat the same pattern.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        // Primitive fields cannot be null, so an unset createdDate or status is stored as 0.
        stmt.bindLong(5, value.getCreatedDate());
        stmt.bindLong(6, value.getStatus());
      }
    };
    this.__updateAdapterOfNotiMessage = new EntityDeletionOrUpdateAdapter<NotiMessage>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 6 rewrite every column, id included, and placeholder 7 picks the row.
        // Both receive the same id, so the key itself never changes. A constraint failure aborts
        // the statement and throws out of handle.
        return "UPDATE OR ABORT `noti_message` SET `id` = ?,`title` = ?,`message` = ?,`phone` = ?,`createdDate` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotiMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhone());
        }
        stmt.bindLong(5, value.getCreatedDate());
        stmt.bindLong(6, value.getStatus());
        // A null id binds NULL, and id = NULL matches no row, so such an update changes nothing
        // and reports 0.
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteNotiMessageById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noti_message WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotiMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM noti_message";
        return _query;
      }
    };
  }

  @Override
  public void insertNotiMessage(NotiMessage notiMessage) {
    // endTransaction in finally commits only if setTransactionSuccessful ran; if insert throws,
    // the row is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotiMessage.insert(notiMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertNotiMessages(List<NotiMessage> notiMessages) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction: one failing row discards every row of the call,
      // and an empty list commits nothing.
      __insertionAdapterOfNotiMessage.insert(notiMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateNotiMessage(NotiMessage notiMessage) {
    // Counts changed rows: 1 when a row with this id exists and 0 when none does, which lets
    // callers detect an update of a missing message.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfNotiMessage.handle(notiMessage);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteNotiMessageById(String id) {
    // The statement is acquired before the transaction and released after endTransaction in
    // finally, so it is given back even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotiMessageById.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, id);
      }
      // Rows deleted: 1 for an existing id, otherwise 0, which includes a null id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotiMessageById.release(_stmt);
    }
  }

  @Override
  public void deleteNotiMessage() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotiMessage.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count is dropped, so callers cannot tell an empty table from a full one.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNotiMessage.release(_stmt);
    }
  }

  @Override
  public List<NotiMessage> getNotiMessages() {
    // There is no ORDER BY, so row order is not defined and callers must not rely on it.
    final String _sql = "SELECT * FROM noti_message";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<NotiMessage> _result = new ArrayList<NotiMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        _result.add(__entityCursorConverter(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NotiMessage getNotiMessageById(String id) {
    final String _sql = "SELECT * FROM noti_message WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final NotiMessage _result;
      // id is the primary key, so at most one row matches; no row gives null, which callers must
      // handle.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds each column by name, so it does not depend on the column order of SELECT *;
   * getColumnIndexOrThrow throws IllegalArgumentException for a missing column.
   */
  private NotiMessage __entityCursorConverter(Cursor _cursor) {
    final NotiMessage _item = new NotiMessage();
    _item.setId(_cursor.getString(_cursor.getColumnIndexOrThrow("id")));
    _item.setTitle(_cursor.getString(_cursor.getColumnIndexOrThrow("title")));
    _item.setMessage(_cursor.getString(_cursor.getColumnIndexOrThrow("message")));
    _item.setPhone(_cursor.getString(_cursor.getColumnIndexOrThrow("phone")));
    _item.setCreatedDate(_cursor.getLong(_cursor.getColumnIndexOrThrow("createdDate")));
    _item.setStatus(_cursor.getInt(_cursor.getColumnIndexOrThrow("status")));
    return _item;
  }
}
