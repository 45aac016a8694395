/*
 * Keeps an app list in a SQLite database named messenger, with one row per app holding name,
 * package, duration, an image value, a count and a progress value, and also creates two statistics
 * tables. Rows are added with AddAppList, changed by app id with UpdateAppList, and read back as
 * AppModel objects, a row count, a sum of counts or a single count. deleteAll empties the app list
 * by dropping and recreating its table. Each method opens the database through SQLiteOpenHelper,
 * which runs onCreate the first time the file is created.
 */
package com.mitetra.android.messenger.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mitetra.android.messenger.Model.AppModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    public static final String TABLE_OUT_QUEUE = "out_queue";
    public static final String TABLE_IN_QUEUE = "in_queue";
    public static final String DATE_COLUMN = "date";
    public static final String IN_QUEUE_ID = "in_queue_id";
    public static final String REF_NUMBER = "ref_number";
    public static final String SEQ_NO = "seq_no";
    public static final String MATCHED_RULE_ID = "matched_rule_id";
    public static final String PROCESSED_DATE_TIME = "processed_date_time";
    public static final String QUEUE_PDU = "pdu";
    public static final String SMS_DATE_TIME = "sms_date_time";



    public static final String APP_NAME_COLUMN = "app_name";
    public static final String WORKING_TIME_COLUMN = "working_time";
    public static final String UNLOCKS_COUNT_COLUMN = "unlocks_count";

    public static final String PACKAGE_NAME = "package_name";
    public static final String APP_ID = "app_id";
    public static final String APP_NAME = "app_name";
    public static final String DURATION = "duration";
    public static final String APP_IMAGE = "app_image";
    public static final String COUNT = "count";
    public static final String MESSAGE_COUNT = "message_count";
    public static final String PROGRESS = "progress";
    public static final String TABLE_APP = "app_name";


    private static final String DATABASE_NAME = "messenger";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on databases created with an older
     * number.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String APP_USAGE_STATS_TABLE_NAME = "app_usage_stats";
    public static final String PHONE_UNLOCKS_STATS_TABLE_NAME = "phone_unlocks_stats";

    /**
     * Both statistics tables are created only if absent, so running this statement again keeps
     * their rows.
     */
    private static final String APP_USAGE_TABLE_CREATE_QUERY = "create table if not exists " + APP_USAGE_STATS_TABLE_NAME + " (_id integer primary key autoincrement, " + APP_NAME_COLUMN + " text not null, " + WORKING_TIME_COLUMN + " integer, " + DATE_COLUMN + " integer);";
    private static final String PHONE_UNLOCKS_STATS_CREATE_QUERY = "create table if not exists " + PHONE_UNLOCKS_STATS_TABLE_NAME + " (_id integer primary key autoincrement, " + UNLOCKS_COUNT_COLUMN + " integer, " + DATE_COLUMN + " integer);";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_APP_TABLE);
        database.execSQL(APP_USAGE_TABLE_CREATE_QUERY);
        database.execSQL(PHONE_UNLOCKS_STATS_CREATE_QUERY);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No table is dropped here, so rows already stored are kept.
        onCreate(db);
    }


    /**
     * APP_NAME and PACKAGE_NAME are unique, so storing an app whose name or package is already
     * present is rejected; COUNT and PROGRESS start at 0 when not supplied.
     */
    private final String CREATE_APP_TABLE = "CREATE TABLE " + TABLE_APP + "(" +
            APP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
            APP_NAME + " TEXT unique,"+
            PACKAGE_NAME + " TEXT unique,"+
            DURATION + " TEXT," +
            APP_IMAGE + " TEXT,"+
            COUNT + " INTEGER DEFAULT 0,"+
            PROGRESS + " INTEGER DEFAULT 0" +
            ")";


    /**
     * Inserts one app row with the id left to AUTOINCREMENT; the image value is stored as text
     * through String.valueOf and read back with getInt in GetAppList.
     */
    public void AddAppList(AppModel appmodel) {
        ContentValues cv = new ContentValues();
        cv.put(APP_NAME, appmodel.getApp_name());
        cv.put(PACKAGE_NAME, appmodel.getPackageName());
        cv.put(DURATION, appmodel.getApp_duration());
        cv.put(APP_IMAGE, String.valueOf(appmodel.getIv_app_logo()));
        cv.put(COUNT, appmodel.getCount());
        cv.put(PROGRESS ,appmodel.getProgressbar());
        // On a unique conflict insert returns -1 and adds no row.
        getWritableDatabase().insert(TABLE_APP, null, cv);
        Log.e("rule added","=>");
    }


    /**
     * Changes only count, duration and progress of the row whose app_id equals the model's id; if
     * no row matches, nothing changes.
     */
    public void UpdateAppList(AppModel appmodel) {
        ContentValues cv = new ContentValues();
        cv.put(COUNT, appmodel.getCount());
        cv.put(DURATION, appmodel.getApp_duration());
        cv.put(PROGRESS,appmodel.getProgressbar());
        getWritableDatabase().update(TABLE_APP, cv, "app_id\t= ?", new String[] {String.valueOf(appmodel.getApp_id())});
        Log.e("rule added","=>");
    }





    /**
     * Returns an open cursor over the count of the app with that id, already moved to its first
     * row, and the caller must close it; with no matching row the cursor is empty and moveToFirst
     * returns false.
     */
    public Cursor getCountValue(int position) {
        String selectQuery = "SELECT "+COUNT+" FROM "+TABLE_APP +" WHERE "+ APP_ID+ "=" +(position);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }


    /**
     * Reads every row in table order into AppModel objects and returns an empty list when the
     * table has no rows.
     */
    public List<AppModel> GetAppList() {
        SQLiteDatabase db = this.getReadableDatabase();

        List<AppModel> appList = new ArrayList<>();
        Cursor c = db.rawQuery("select * from " + TABLE_APP,null);
        if (c.moveToFirst()) {
            do {
                // The id is read as text and parsed, giving the stored integer key.
                int app_id = Integer.parseInt(c.getString(c.getColumnIndexOrThrow(APP_ID)));
                String app_name = c.getString(c.getColumnIndexOrThrow(APP_NAME));
                String package_name = c.getString(c.getColumnIndexOrThrow(PACKAGE_NAME));
                String duration=c.getString(c.getColumnIndexOrThrow(DURATION));
                Log.e("duration","->"+ c.getString(c.getColumnIndexOrThrow(DURATION)));
                // The image text written by AddAppList is read back as an int here.
                int iv_app_logo=c.getInt(c.getColumnIndexOrThrow(APP_IMAGE));
                int count=c.getInt(c.getColumnIndexOrThrow(COUNT));
                int progress=c.getInt(c.getColumnIndexOrThrow(PROGRESS));
                // dumpCursorToString restores the cursor position after printing, so logging the
                // whole result set on each row does not disturb the loop.
                Log.e("cursor", "-->" + DatabaseUtils.dumpCursorToString(c));

                appList.add(new AppModel(app_id,app_name,package_name,duration,iv_app_logo,count,progress));

            } while (c.moveToNext());
        }
        c.close();
        return appList;
    }




    /**
     * Counts rows by fetching them all and reading the cursor's row count, so an empty table gives
     * 0.
     */
    public int getCount() {
        String countQuery = "select  * from " + TABLE_APP;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }




    /**
     * Adds COUNT across all apps, so counts 3 and 5 give 8; SUM always returns one row, holding
     * NULL when the table is empty.
     */
    public int getSum(){
        String sumQuery = "SELECT SUM( "+ COUNT +" ) FROM "+TABLE_APP;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(sumQuery, null);

        int total = 0;
        if(cursor.moveToFirst()){
            total = cursor.getInt(0);
         }
        cursor.close();
        return total;

    }


    /**
     * Drops and recreates only the app table, leaving the two statistics tables untouched.
     */
    public void deleteAll() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.execSQL("DROP TABLE IF EXISTS '" + TABLE_APP +"'");



        db.execSQL(CREATE_APP_TABLE);    }

}
