/*
 * Declares storage operations for notification messages: single and batch insert, listing all,
 * lookup, update and delete by string id, and clearing all.
 */
package com.calrevik.data.db.dao;

import com.calrevik.data.db.model.NotiMessage;

import java.util.List;

public interface NotiMessageDao {
    void insertNotiMessage(NotiMessage notiMessage);

    void insertNotiMessages(List<NotiMessage> notiMessages);

    List<NotiMessage> getNotiMessages();

    NotiMessage getNotiMessageById(String id);

    int updateNotiMessage(NotiMessage notiMessage);

    int deleteNotiMessageById(String id);

    void deleteNotiMessage();
}
