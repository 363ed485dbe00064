/*
 * Stores analytics events in one local SQLite table and hands them back to the upload code in id
 * order. A single lazily built instance keeps the writable database opened by the nested helper,
 * and every data method is synchronized on it, so inserts, counts, paged reads and deletes never
 * interleave. Callers write batches with insertEvents, read pages with queryEvents by passing the
 * last id they saw, and remove sent rows with deleteEvents, while deleteExpiredEvents prunes old
 * rows by timestamp. Each method first checks that the database is still open and returns a
 * failure value instead of throwing when it is not.
 */
package com.ss.union.game.sdk.core.base.event;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ss.union.game.sdk.common.util.AppContext;

/**
 * 负责事件的插入、查询等
 */
class EventDatabase {

    private static final String DB_NAME = "lg_light_game_log.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_NAME = "lg_event";

    private static final String ID_COLUMN = "_id";
    private static final String SESSION_ID_COLUMN = "session_id";
    private static final String NAME_COLUMN = "name";
    private static final String TIMESTAMP_COLUMN = "e_timestamp";
    private static final String EXT_JSON_COLUMN = "ext_json";
    /**
     * Projection read back by queryEvents; its order does not matter because queryEvents looks
     * each column up by name.
     */
    private static final String[] COLUMNS = {ID_COLUMN, NAME_COLUMN, TIMESTAMP_COLUMN, EXT_JSON_COLUMN};

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully constructed
     * object.
     */
    private static volatile EventDatabase instance;

    /**
     * Set to null by closeDatabase and never reassigned, so after a close every method takes its
     * not-open branch and returns its failure value.
     */
    private SQLiteDatabase database;

    public static EventDatabase getInstance() {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    // Depends on AppContext already being initialized, and the constructor opens
                    // the database at once, so the first call does disk work on the calling
                    // thread.
                    instance = new EventDatabase(AppContext.getContext());
                }
            }
        }
        return instance;
    }

    private EventDatabase(Context context) {
        database = new EventDbHelper(context).getWritableDatabase();
    }

    /**
     * 删除10天之前的日志
     */
    public synchronized void deleteExpiredEvents() {
        if (database != null && database.isOpen()) {
            String whereClause = TIMESTAMP_COLUMN + " <= ?";
            long currentTimeMillis = System.currentTimeMillis();
            // 1000*60*60*24*10 is 864,000,000 ms, ten days, which still fits in an int before
            // being widened to long; with now = 1,000,000,000,000 the cutoff is 999,136,000,000,
            // and rows stamped at or before it are removed.
            long expiredTime = currentTimeMillis - 1000 * 60 * 60 * 24 * 10;
            String[] whereArgs = {expiredTime + ""};
            try {
                // A failed delete is only logged, and the method returns nothing, so callers
                // cannot tell it failed.
                database.delete(TABLE_NAME, whereClause, whereArgs);
            } catch (Exception e) {
                EventLogger.log("清除过期日志失败");
            }
        } else EventLogger.error("db not establish and open", null);
    }

    /**
     * Returns the row count, or -1 when the database is closed or the query throws, so a negative
     * result means unknown rather than empty.
     */
    synchronized long queryEventCount() {
        long dbCount = -1;
        if (database == null || !database.isOpen()) {
            EventLogger.error("db not establish and open", null);
            return dbCount;
        }
        Cursor cursor = null;
        try {
            String sql = "select count(*) from " + TABLE_NAME;
            cursor = database.rawQuery(sql, null);
            if (cursor == null) {
                return dbCount;
            }
            // count(*) always yields exactly one row, so moving to the first row is enough.
            cursor.moveToFirst();
            dbCount = cursor.getLong(0);
        } catch (Exception e) {
            e.printStackTrace();
            EventLogger.error("queryEventCount fail:", e);
        } finally {
            closeCursor(cursor);
        }
        return dbCount;
    }

    /**
     * Errors thrown by close are logged and swallowed, and the field is cleared only when a close
     * was attempted on an open database.
     */
    synchronized void closeDatabase() {
        try {
            if (database != null && database.isOpen()) {
                database.close();
                database = null;
            }
        } catch (Throwable th) {
            EventLogger.log("closeDatabase error: ", th);
        }
    }

    /**
     * Swallows close errors so cleanup in finally blocks cannot replace the method's own result.
     */
    private static void closeCursor(Cursor cursor) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Writes all records of the batch in one transaction and lets SQLite assign each id; it
     * returns false for an empty batch, a closed database or any thrown error, in which case
     * nothing is committed because setTransactionSuccessful was never reached.
     */
    synchronized boolean insertEvents(EventBatch batch) {
        if (batch.size() <= 0) {
            EventLogger.error("appEvent less than 0,skip", null);
            return false;
        }

        if (database == null || !database.isOpen()) {
            EventLogger.error("db not establish and open", null);
            return false;
        }
        database.beginTransaction();

        try {
            StringBuilder success = new StringBuilder();
            StringBuilder fail = new StringBuilder();
            for (EventRecord event : batch.getEvents()) {
                ContentValues values = new ContentValues();
                values.put(NAME_COLUMN, event.getEventName());
                values.put(TIMESTAMP_COLUMN, event.getTimestamp());
                values.put(EXT_JSON_COLUMN, event.getJsonString());
                // insert returns the new row id, or -1 without throwing when a row cannot be
                // stored; AUTOINCREMENT ids start at 1, so result > 0 means stored. A -1 row does
                // not stop the loop, and the batch still commits and returns true.
                long result = database.insert(TABLE_NAME, null, values);
                if (result > 0) {
                    success.append(event.getEventName()).append("\n");
                } else {
                    fail.append(event.getEventName()).append("\n");
                }
                // 通知插入结果
                PageStater.notifyInsertResult(result > 0, event.getEventName(), -1);
            }
            EventLogger.log("插入事件数目总和: " + batch.size());
            // Without this mark, endTransaction rolls back every insert in the batch.
            database.setTransactionSuccessful();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return false;
        } finally {
            try {
                database.endTransaction();
            } catch (Exception e) {
            }
        }

        return true;
    }

    synchronized boolean markSent(long id, boolean isSent) {
        return false;
    }

    /**
     * Deletes rows by primary key in one transaction and returns how many went; -1 means a closed
     * database, null or empty ids, or an exception that rolled everything back. Missing ids add 0,
     * so ids {3, 4, 99} with only 3 and 4 stored returns 2.
     */
    synchronized int deleteEvents(long[] ids, boolean endsWithEventId) {
        if (database == null || !database.isOpen()) {
            EventLogger.error("db not establish and open", null);
            return -1;
        }

        if (ids == null || ids.length == 0) {
            return -1;
        }

        int count = 0;
        try {
            database.beginTransaction();

            for (long id : ids) {
                String whereClause = ID_COLUMN + " = ?";
                String[] whereArgs = {id + ""};

                count += database.delete(TABLE_NAME, whereClause, whereArgs);
            }

            database.setTransactionSuccessful();
        } catch (Exception e) {
            count = -1;
            e.printStackTrace();
            EventLogger.error("onLogSent :", e);
        } finally {
            try {
                database.endTransaction();
            } catch (Exception e) {
            }
        }

        return count;
    }

    /**
     * Returns up to limit rows whose id is strictly above startId, in ascending order, so passing
     * the last id of one page as startId fetches the next page without repeats. A closed database
     * gives an empty batch; on a read error the rows read so far are kept.
     */
    synchronized EventBatch queryEvents(int limit, long startId) {
        if (database == null || !database.isOpen()) {
            EventLogger.error("db not establish and open", null);
            return new EventBatch();
        }
        String whereClause = ID_COLUMN + " > ?";
        String[] whereArgs = {startId + ""};
        EventBatch batch = new EventBatch();
        Cursor cursor = null;
        try {
            String orderBy = ID_COLUMN + " ASC ";
            String limitStr = String.valueOf(limit);

            // limit goes in as the SQL LIMIT clause text.
            cursor = database.query(TABLE_NAME, COLUMNS, whereClause, whereArgs, null, null, orderBy, limitStr);
            while (cursor.moveToNext()) {
                int idIndex = cursor.getColumnIndex(ID_COLUMN);
                int nameIndex = cursor.getColumnIndex(NAME_COLUMN);
                int jsonIndex = cursor.getColumnIndex(EXT_JSON_COLUMN);
                int timestampIndex = cursor.getColumnIndex(TIMESTAMP_COLUMN);

                long eventId = cursor.getLong(idIndex);
                long timestamp = cursor.getLong(timestampIndex);
                String eventName = cursor.getString(nameIndex);
                String jsonString = cursor.getString(jsonIndex);
                EventRecord event = new EventRecord(eventId, timestamp, eventName, jsonString);
                batch.add(event);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventLogger.error("queryEvents fail:", e);
        } finally {
            closeCursor(cursor);
        }
        return batch;
    }

    private static class EventDbHelper extends SQLiteOpenHelper {

        /**
         * AUTOINCREMENT stops SQLite from reusing ids of deleted rows, which keeps the id >
         * startId paging in queryEvents from skipping or repeating rows.
         */
        static final String CREATE_TABLE_SQL = "CREATE TABLE" + " "
                + TABLE_NAME + " ( " + ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT, " + ""
                + NAME_COLUMN + " VARCHAR, " + ""
                + TIMESTAMP_COLUMN + " INTEGER, " + ""
                + EXT_JSON_COLUMN + " VARCHAR " + " )";

        static final String DROP_TABLE_SQL = "DROP TABLE IF EXISTS" + " " + TABLE_NAME;

        EventDbHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            try {
                // A failed create is only logged; later queries then fail inside their own try
                // blocks and return failure values.
                sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
            } catch (Exception exception) {
                EventLogger.log("fail to create event table", exception);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            EventLogger.error("onUpgrade: oldVersion =" + oldVersion + "  newVersion =" + newVersion, null);
        }
    }
}
