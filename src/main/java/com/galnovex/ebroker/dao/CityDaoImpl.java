/*
 * Stores the city list in the version_city table. saveCities clears the table and inserts every
 * city tagged with the new version number, and getAllCities reads all rows back into LocalCity
 * objects. getAllCityCount counts only rows whose status is 1. Delete and raw-query calls go
 * through an instrumentation wrapper whenever the target object is a SQLiteDatabase.
 */
package com.galnovex.ebroker.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnovex.ebroker.data.entity.LocalCity;
import com.galnovex.ebroker.util.SimpleSQLiteHelper;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class CityDaoImpl extends BaseSqliteDaoImpl {

    /**
     * This is the table used by every query in this class, and it is passed to the base
     * constructor.
     */
    public static String TABLE_NAME = "version_city";

    public CityDaoImpl(Context context) {

        super(TABLE_NAME, context);
    }

    public CityDaoImpl(Context context, SimpleSQLiteHelper helper) {
        super(TABLE_NAME, context, helper);
    }

    public void saveCities(List<LocalCity> cities, int newVersion) {
        //先把以前的数据删除了
        dropCityTable();
        ContentValues value = new ContentValues();
        for (LocalCity city : cities) {
            // One ContentValues object is reused, and clearing it for each city keeps keys from
            // the previous city out of the insert.
            value.clear();
            value.put("id", city.id);
            value.put("city_character", city.ch);
            value.put("name", city.name);
            value.put("version", newVersion);
            sqliteHelper.add(TABLE_NAME, value);
        }
    }

    public void dropCityTable() {
        // The cast through Object lets the instanceof check compile against the helper type. For a
        // SQLiteDatabase, passing a null where clause deletes every row.
        if ((Object) sqliteHelper instanceof SQLiteDatabase) {
            NBSSQLiteInstrumentation.delete((SQLiteDatabase) (Object) sqliteHelper, TABLE_NAME, null, null);
        } else {
            sqliteHelper.delete(TABLE_NAME, null, null);
        }
    }

    public ArrayList<LocalCity> getAllCities() {
        ArrayList<LocalCity> list = new ArrayList<LocalCity>();
        Cursor cursor = null;
        SQLiteDatabase db = sqliteHelper.getWritableDatabase();
        String sql = "select * from " + TABLE_NAME;
        String[] status = null;
        if (!(db instanceof SQLiteDatabase)) {
            cursor = db.rawQuery(sql, status);
        } else {
            // db is declared as SQLiteDatabase, so any non-null db takes this instrumented branch.
            cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, sql, status);
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each row is mapped by getCursorValues, and the cursor is closed after the last
                // row.
                list.add(getCursorValues(cursor));
            }
            cursor.close();
        }

        return list;

    }

    /**
     * Columns are looked up by name, so the query must return the id, name, city_character and
     * version columns written by saveCities.
     */
    public LocalCity getCursorValues(Cursor cursor) {
        LocalCity city = new LocalCity();
        city.id = cursor.getString(cursor.getColumnIndex("id"));
        city.name = cursor.getString(cursor.getColumnIndex("name"));
        city.ch = cursor.getString(cursor.getColumnIndex("city_character"));
        city.version = cursor.getInt(cursor.getColumnIndex("version"));
        return city;
    }

    public int getAllCityCount() {
        int cityCount = 0;
        String sql = "select count(*) from " + TABLE_NAME + " where status=1";
        Cursor cursor = sqliteHelper.query(sql, null);
        if (cursor != null) {
            // The count stays 0 when the query gives null or no row.
            if (cursor.moveToFirst()) {
                cityCount = cursor.getInt(0);
                cursor.close();
            }
        }
        return cityCount;
    }

}
