package com.galnovex.ebroker.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's local SQLite database. It holds the version_city table that CityDaoImpl fills and
 * reads: one row per city with its id, name, pinyin initial (city_character), the data version
 * it came with and a status (1 counts as an active city).
 */
public class BasicDataHelper extends SimpleSQLiteHelper {

    private static final String DB_NAME = "basic_data.db";
    private static final int DB_VERSION = 1;

    private static final String CREATE_VERSION_CITY = "create table if not exists version_city ("
            + "id text primary key, "
            + "name text, "
            + "city_character text, "
            + "version integer, "
            + "status integer default 1)";

    public BasicDataHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        executeSQL(CREATE_VERSION_CITY, db);
    }

    /**
     * The city rows are a cache of server data, so an upgrade drops the table and starts it
     * again empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        executeSQL("drop table if exists version_city", db);
        onCreate(db);
    }
}
