/*
 * Base data-access class that holds a table name, an id column name (default "id"), a Context and
 * a SimpleSQLiteHelper, which subclasses use for their queries. Column names come from reflection
 * over the runtime class's declared fields and are cached after the first request. The count
 * methods here return 0 and destory does nothing.
 */
package com.galnovex.ebroker.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galnovex.ebroker.util.BasicDataHelper;
import com.galnovex.ebroker.util.SimpleSQLiteHelper;

import java.lang.reflect.Field;

public class BaseSqliteDaoImpl {
    private static String TAG = "BaseSqliteDaoImpl";

    String mTable;
    String mId;
    Context mContext;
    String[] mAllColumns;

    SimpleSQLiteHelper sqliteHelper = null;

    public BaseSqliteDaoImpl(String table, Context context) {
        mTable = table;
        mContext = context;
        mId = "id";
        // The two constructors without a helper each create their own BasicDataHelper from the
        // context. The third constructor takes a helper from the caller.
        sqliteHelper = new BasicDataHelper(context);
    }

    public BaseSqliteDaoImpl(String table, String id, Context context) {
        mTable = table;
        mContext = context;
        mId = id;
        sqliteHelper = new BasicDataHelper(context);
    }

    public BaseSqliteDaoImpl(String table, Context context,
                             SimpleSQLiteHelper sqliteHelper) {
        mTable = table;
        mContext = context;
        mId = "id"; // 默认期id字段
        this.sqliteHelper = sqliteHelper;
    }

    public void destory() {
    }

    public String[] getColumns() {
        //反射得到属性名称？ star------
        Field[] fields = getClass().getDeclaredFields();
        String[] names = new String[fields.length];
        for (int i = 0; i < fields.length; i++) {
            Field f = fields[i];
            f.setAccessible(true);
            names[i] = f.getName();
        }
        //反射得到属性名称？ end------
        return names;
    }

    /**
     * The cursor is closed before the database, and each only if it is still open. Any exception
     * is printed, not thrown.
     */
    private void closeDB(Cursor cursor, SQLiteDatabase db) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null && db.isOpen()) {
                db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String[] getAllColumns() {
        // The names are computed once and cached. Calling setAllColumns(null) makes the next call
        // compute them again.
        if (mAllColumns == null) {
            mAllColumns = getColumns();
        }
        return mAllColumns;
    }

    public void setAllColumns(String[] allColumns) {
        this.mAllColumns = allColumns;
    }

    public String getTable() {
        return mTable;
    }

    public void setTable(String table) {
        this.mTable = table;
    }

    public String getId() {
        return mId;
    }

    /**
     * This replaces the id column name that getId returns.
     */
    public void setIde(String id) {
        this.mId = id;
    }

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // finalize runs when the garbage collector reclaims the object, so a subclass that
        // overrides destory gets its cleanup called then.
        destory();
    }

    public int getTotalCount(String where, String[] args) {
        // Both overloads return 0 whatever arguments they get.
        return 0;
    }

    public int getTotalCount() {
        return 0;
    }
}
