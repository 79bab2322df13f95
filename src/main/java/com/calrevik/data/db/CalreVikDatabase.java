/*
 * Keeps the app's local SQLite data in four tables that onCreate builds from the CREATE strings
 * below: saved places, favourites, recent destinations tied to a phone number, and notification
 * messages. Each insert or update method copies an object's getters into ContentValues. Each list
 * method turns rows back into objects by reading cursor columns by position, so those reads depend
 * on the column order in the CREATE strings. Notification rows start with status 0;
 * updateReadStatus sets 1, and getUnreadCount counts the rows still at 0. clearTable drops a table
 * but recreates only save_place or favourite, so getRecentList re-creates the recent table before
 * querying it.
 */
package com.calrevik.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calrevik.data.network.data.model.FavouriteObj;
import com.calrevik.data.network.data.response.NotiMessageResponse;
import com.calrevik.ui.booking.destination.RecentObj;
import com.calrevik.ui.booking.destination.SavePlaceObj;

import java.util.ArrayList;

public class CalreVikDatabase extends SQLiteOpenHelper {
    /**
     * Version passed to SQLiteOpenHelper; onUpgrade runs only when the version stored in the file
     * is lower than this.
     */
    private static final int DATABASE_VERSION = 1;
    private static String DATABASE_NAME= "CalreVik.db";
    private static final String KEY_ID = "id";
    private static final String KEY_DATE = "date";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_PHONE = "phone";
    private static final String PHONENUM = "phonenumber";
    private static final String KEY_STATUS = "status";
    private static final String LATITUDE ="latitude";
    private static final String LONGITUDE ="longitude";
    private static final String ADDRESS="address";
    private static final String TITLE="title";
    /**
     * Same text as KEY_ID, so either constant names the id column of any table here.
     */
    private static final String ID="id";
    private static final String CATEGORY="category";
    /**
     * Public table names; clearTable's switch compares its argument against SAVE_PLACE_TABlE and
     * FAVOURITE_TABlE.
     */
    public static final String SAVE_PLACE_TABlE="save_place";
    public static final String FAVOURITE_TABlE = "favourite";
    public static final String RECENT_TABlE = "recent";
    private static final String NOTI_MSG_TABLE="noti_message";
    public CalreVikDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * This column order fixes the cursor positions getAllList reads: 0 id, 1 address, 2 latitude,
     * 3 longitude, 4 title, 5 category.
     */
    String CREATE_SAVE_PLACE_TABlE = "CREATE TABLE IF NOT EXISTS "+SAVE_PLACE_TABlE + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + ADDRESS + " TEXT,"
            + LATITUDE + " DOUBLE," + LONGITUDE + " DOUBLE,"
            + TITLE + " TEXT," + CATEGORY + " INTEGER" + " )";
    /**
     * Positions read by getAllMessageList: 0 id, 1 title, 2 message, 3 phone, 4 date, 5 status.
     * The date is stored as TEXT and read back with Long.parseLong, so it must hold a decimal
     * whole number.
     */
    String CREATE_NOTI_MSG_TABLE = "CREATE TABLE IF NOT EXISTS "+NOTI_MSG_TABLE + "(" +
             KEY_ID + " INTEGER PRIMARY KEY," + KEY_TITLE + " TEXT,"
            + KEY_MESSAGE + " TEXT," + KEY_PHONE + " TEXT,"
            + KEY_DATE + " TEXT," + KEY_STATUS + " INTEGER" + " )";
    /**
     * Unlike save_place, title comes before the coordinates, so getFavouriteList reads 0 id, 1
     * address, 2 title, 3 latitude, 4 longitude.
     */
    String CREATE_FAVOURITE_TABlE = "CREATE TABLE IF NOT EXISTS "+FAVOURITE_TABlE + "(" +
            ID + " INTEGER PRIMARY KEY," + ADDRESS + " TEXT,"
            + TITLE + " TEXT," + LATITUDE + " DOUBLE,"
            + LONGITUDE + " DOUBLE" + ")";
    /**
     * There is no id column, so rows are told apart only by SQLite's implicit rowid, which
     * updatefirstRowRecent and deleteFirstRow use. Positions read by getRecentList: 0 address, 1
     * phonenumber, 2 latitude, 3 longitude.
     */
    String CREATE_RECENT_TABlE = "CREATE TABLE IF NOT EXISTS "+RECENT_TABlE + "(" +
           ADDRESS + " TEXT,"
            + PHONENUM + " TEXT,"+ LATITUDE + " DOUBLE,"
            + LONGITUDE + " DOUBLE" + ")";

    /**
     * Runs once, when the database file is first created. IF NOT EXISTS lets clearTable and
     * getRecentList re-run the same strings later without error.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_NOTI_MSG_TABLE);
        db.execSQL(CREATE_SAVE_PLACE_TABlE);
        db.execSQL(CREATE_FAVOURITE_TABlE);
        db.execSQL(CREATE_RECENT_TABlE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * The id becomes the INTEGER PRIMARY KEY. When that id already exists, SQLiteDatabase.insert
     * returns -1 instead of throwing, and the result is not checked here, so a duplicate leaves
     * the stored row unchanged.
     */
    public void insertPlace(SavePlaceObj savePlaceObj) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID,  savePlaceObj.getId());
        values.put(ADDRESS, savePlaceObj.getAddress());
        values.put(LATITUDE, savePlaceObj.getLatitude());
        values.put(LONGITUDE, savePlaceObj.getLongitude());
        values.put(TITLE, savePlaceObj.getTitle());
        values.put(CATEGORY, savePlaceObj.getCategory());
        db.insert(SAVE_PLACE_TABlE, null, values);
        db.close();
    }
    public void insertFavourite(FavouriteObj favouriteObj) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ID,  favouriteObj.getId());
        values.put(ADDRESS, favouriteObj.getAddress());
        values.put(LATITUDE, favouriteObj.getLatitude());
        values.put(LONGITUDE, favouriteObj.getLongitude());
        values.put(TITLE,favouriteObj.getTitle());
        db.insert(FAVOURITE_TABlE, null, values);
        db.close();
    }

    /**
     * Rewrites every column except id in the row whose id equals obj.getId(); if no row has that
     * id, nothing changes. Returns the same object it was given.
     */
    public SavePlaceObj updatePlace(SavePlaceObj obj)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ADDRESS, obj.getAddress());
        values.put(LATITUDE, obj.getLatitude());
        values.put(LONGITUDE, obj.getLongitude());
        values.put(TITLE, obj.getTitle());
        values.put(CATEGORY, obj.getCategory());
        db.update(SAVE_PLACE_TABlE, values, KEY_ID + "=" + obj.getId(), null);
        db.close();
        return obj;
    }

    /**
     * Appends a row. The table has no key, so repeated calls with the same values store
     * duplicates.
     */
    public void insertRecent(RecentObj obj)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ADDRESS, obj.getAddress());
        values.put(PHONENUM, obj.getPhoneNum());
        values.put(LATITUDE, obj.getLatitude());
        values.put(LONGITUDE, obj.getLongitude());
        db.insert(RECENT_TABlE, null, values);
        db.close();
    }
    /**
     * Returns every saved place in table order. For an empty table, moveToFirst is false, so the
     * loop never runs and the list stays empty.
     */
    public ArrayList<SavePlaceObj> getAllList() {
        ArrayList<SavePlaceObj> bookList = new ArrayList<SavePlaceObj>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + SAVE_PLACE_TABlE, null); // * for all coloumn
        if (cursor.moveToFirst()) {
            do {
                SavePlaceObj placeObj=new SavePlaceObj();
                // The INTEGER id is read as text, e.g. 7 becomes "7".
                placeObj.setId(cursor.getString(0));
                placeObj.setAddress(cursor.getString(1));
                placeObj.setLatitude(cursor.getDouble(2));
                placeObj.setLongitude(cursor.getDouble(3));
                placeObj.setTitle(cursor.getString(4));
                placeObj.setCategory(cursor.getInt(5));
                bookList.add(placeObj);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return bookList;
    }

    /**
     * Reads favourites by position using the favourite table's own column order, where title sits
     * at index 2.
     */
    public ArrayList<FavouriteObj> getFavouriteList() {
        ArrayList<FavouriteObj> dataList = new ArrayList<FavouriteObj>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM " + FAVOURITE_TABlE, null); // * for all coloumn
        if (cursor.moveToFirst()) {
            do {
                FavouriteObj favouriteObj=new FavouriteObj();
                favouriteObj.setId(cursor.getString(0));
                favouriteObj.setAddress(cursor.getString(1));
                favouriteObj.setTitle(cursor.getString(2));
                favouriteObj.setLatitude(cursor.getDouble(3));
                favouriteObj.setLongitude(cursor.getDouble(4));
                dataList.add(favouriteObj);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return dataList;
    }

    /**
     * Returns recent rows whose phone number contains key anywhere, e.g. key "4567" matches
     * "0123456789". The LIKE pattern is bound as an argument rather than joined into the SQL.
     */
    public ArrayList<RecentObj> getRecentList(String key) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Restores the recent table if clearTable dropped it, since clearTable's switch recreates
        // only save_place and favourite; without this the SELECT would fail with no such table.
        db.execSQL(CREATE_RECENT_TABlE);
        ArrayList<RecentObj> dataList = new ArrayList<RecentObj>();
        String query = "SELECT  * FROM " + RECENT_TABlE+" WHERE "+PHONENUM+" LIKE ?";
        Cursor cursor = getReadableDatabase().rawQuery(query, new String[]{"%" + key + "%"}); // * for all coloumnS
        if (cursor.moveToFirst()) {
            do {
                RecentObj recentObj=new RecentObj();
                recentObj.setAddress(cursor.getString(0));
                recentObj.setPhoneNum(cursor.getString(1));
                recentObj.setLatitude(cursor.getDouble(2));
                recentObj.setLongitude(cursor.getDouble(3));
                dataList.add(recentObj);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return dataList;
    }

    /**
     * Stores a server message for the given phone number with status 0, which getUnreadCount
     * treats as unread. A message id already in the table makes insert return -1 and keep the old
     * row; checkIDExist tests for that case.
     */
    public void insertMessage(NotiMessageResponse.NotiMessage notiMessageResponse,String number) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, notiMessageResponse.getId());
        values.put(KEY_TITLE, notiMessageResponse.getTitle());
        values.put(KEY_MESSAGE, notiMessageResponse.getMessage());
        values.put(KEY_PHONE, number);
        values.put(KEY_DATE, notiMessageResponse.getCreatedDate());
        values.put(KEY_STATUS, 0);
        db.insert(NOTI_MSG_TABLE, null, values);
        db.close();
    }

    /**
     * Returns only the messages stored for this exact phone number, in table order.
     */
    public ArrayList<NotiMessageResponse.NotiMessage> getAllMessageList(String number) {
        ArrayList<NotiMessageResponse.NotiMessage> messageList = new ArrayList<NotiMessageResponse.NotiMessage>();
        String selectQuery = "SELECT * FROM " + NOTI_MSG_TABLE+ " WHERE "+ KEY_PHONE+ "= ?;";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(number)});
        if (cursor.moveToFirst()) {
            do {
                NotiMessageResponse.NotiMessage message = new NotiMessageResponse.NotiMessage();
                message.setId(cursor.getInt(0));
                message.setTitle(cursor.getString(1));
                message.setMessage(cursor.getString(2));
                message.setPhone(cursor.getString(3));
                // Long.parseLong throws NumberFormatException if the stored date text is null or
                // not a whole number.
                message.setCreatedDate(Long.parseLong(cursor.getString(4)));
                message.setStatus(cursor.getInt(5));
                messageList.add(message);
            } while (cursor.moveToNext());
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return messageList;
    }
    /**
     * Deletes all message rows but keeps the table, unlike clearTable, which drops it.
     */
    public void clearNotiMessageTable(){
        SQLiteDatabase db=this.getWritableDatabase();
        String txt = "Delete from " + NOTI_MSG_TABLE;
        db.execSQL(txt);
        db.close();
    }

    /**
     * Drops the named table and, for save_place or favourite, creates it again empty. Any other
     * name, such as recent or noti_message, leaves that table missing until its CREATE string runs
     * again.
     */
    public void clearTable(String tablename){
        SQLiteDatabase db=this.getWritableDatabase();
        String sqlStr = "DROP TABLE IF EXISTS " + tablename;
        db.execSQL(sqlStr);

        switch (tablename)
        {
            case SAVE_PLACE_TABlE:
                db.execSQL(CREATE_SAVE_PLACE_TABlE);
                break;
            case FAVOURITE_TABlE:
                db.execSQL(CREATE_FAVOURITE_TABlE);
                    break;
        }
        db.close();
    }

    /**
     * Counts messages with status 0 by loading the matching rows and taking the cursor's row
     * count.
     */
    public int getUnreadCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  * FROM " + NOTI_MSG_TABLE+" WHERE ("+ KEY_STATUS+") = (0);";
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Sets status to 1 for the message with this id, which removes it from getUnreadCount's total.
     */
    public void updateReadStatus(int id)
    {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(CalreVikDatabase.KEY_STATUS, 1);
        database.update(CalreVikDatabase.NOTI_MSG_TABLE, values,  KEY_ID+"="+id, null);
    }
    /**
     * Overwrites the recent row with the lowest rowid, normally the oldest one still present, with
     * obj's values. On an empty table no row is updated.
     */
    public void updatefirstRowRecent(RecentObj obj)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(ADDRESS, obj.getAddress());
        values.put(PHONENUM, obj.getPhoneNum());
        values.put(LATITUDE, obj.getLatitude());
        values.put(LONGITUDE, obj.getLongitude());
        String updateQuery="rowid=(SELECT MIN(rowid) FROM "+CalreVikDatabase.RECENT_TABlE+")";
        db.update(RECENT_TABlE, values, updateQuery , null);
    }
    /**
     * Reports whether any message row already has this id, e.g. before insertMessage, so the same
     * primary key is not inserted twice.
     */
    public boolean checkIDExist(int id)
    {
        SQLiteDatabase db = this.getReadableDatabase();
        String query = "SELECT  * FROM " + NOTI_MSG_TABLE+" WHERE ("+KEY_ID+") = ("+id+");";
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        if(count>0){
            return true;
        }
        else
            return false;
    }

    /**
     * Removes the recent row with the lowest rowid. The query over all rows only checks that the
     * table has at least one row before deleting.
     */
    public void deleteFirstRow() {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.query(RECENT_TABlE, null, null, null, null, null, null);
        if (c.moveToFirst())
        {
            // the recent table has no id column, so the oldest row is found by rowid
            db.delete(RECENT_TABlE, "rowid=(SELECT MIN(rowid) FROM " + RECENT_TABlE + ")", null);
        }
        db.close();
    }

    /**
     * Deletes the favourite whose id matches name. The value is bound as an argument, and the
     * INTEGER column's affinity makes "12" match id 12.
     */
    public  void deleteEntry(String name)
    {
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(FAVOURITE_TABlE,KEY_ID+"=?", new String[]{name});
        db.close();
    }
}
