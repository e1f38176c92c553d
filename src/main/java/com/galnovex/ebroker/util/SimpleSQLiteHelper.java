/*
 * Wraps SQLiteOpenHelper with one-call insert, delete, update, count, query and raw SQL helpers
 * for subclasses that define the schema. Each helper opens the database through
 * getWritableDatabase or getReadableDatabase, which may run the subclass's onCreate or onUpgrade
 * on first use. It then routes the call through the monitoring instrumentation. Cursors returned
 * by get and by both query overloads stay open and belong to the caller, who must close them;
 * getTotalCounts closes its own.
 */
package com.galnovex.ebroker.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

/**
 * Every helper except executeSQL(String, SQLiteDatabase) catches and prints exceptions and
 * returns a sentinel instead: -1 for writes, 0 for counts, null for cursors. Callers must check
 * for it. Calls go through NBSSQLiteInstrumentation.
 */
@NBSInstrumented
public abstract class SimpleSQLiteHelper extends SQLiteOpenHelper {
    public SimpleSQLiteHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public SimpleSQLiteHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    /**
     * Returns the new row id. insert itself yields -1 on a constraint failure, so -1 here can come
     * from either that or a caught exception.
     */
    public long add(String table, ContentValues values){
        long rowId = -1;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase){
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                rowId = NBSSQLiteInstrumentation.insert(  db, table, null, values ) ;
            }else{
                rowId = db.insert(table, null, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rowId;
    }

    /**
     * A null selection deletes every row of the table; the result is the number of rows removed.
     */
    public int delete(String table, String selection,String[] selectionArgs){
        int rows = -1;

        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase){
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                rows = NBSSQLiteInstrumentation.delete( db, table, selection, selectionArgs );
            }else{
                rows = db.delete(table, selection, selectionArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rows;
    }

    /**
     * Returns the number of rows changed; a null whereClause updates every row.
     */
    public int update(String table,ContentValues values,String whereClause,String[] whereArgs){
        int rows = -1;

        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase){
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                rows = NBSSQLiteInstrumentation.update( db, table, values, whereClause, whereArgs );
            }else{
                rows = db.update(table, values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rows;
    }

    public int update(String table,String field,String fValue,ContentValues values){
        int rows = -1;

        // Matches rows whose column equals the value: field "id" and fValue "7" build "id=?" bound
        // to "7". The column name goes into the SQL text directly, and only the value is bound.
        String whereClause = field + "=?";
        String[] whereArgs = { fValue };
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase){
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                rows = NBSSQLiteInstrumentation.update( db, table, values, whereClause, whereArgs );
            }else{
                rows = db.update(table, values, whereClause, whereArgs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rows;
    }

    public long getTotalCounts(String table,String where,String[] args){
        Cursor cursor = null;
        try {
            SQLiteDatabase db  = this.getReadableDatabase();
            // The condition is required: table "house" and where "price>?" give "select count(*)
            // from house where price>?". An empty where leaves a dangling WHERE, the query fails
            // and 0 is returned.
            String sql = "select count(*) from "+table+" where "+where;
            if (db instanceof SQLiteDatabase){
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                cursor = NBSSQLiteInstrumentation.rawQuery( db, sql, args );
            }else{
                cursor = db.rawQuery(sql, args);
            }

            long total = 0;
            // count(*) always yields exactly one row, so this branch runs on success; the finally
            // block closes the cursor even after the return.
            if(cursor.moveToNext()) {
                total = cursor.getLong(0);
            }

            return total;
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return 0;
    }

    public Cursor get(String table,String field,String fValue){
        Cursor cursor = null;
        String where = " where "+field+"=?";
        String[] args = {fValue};
        // Produces, for example, "select * from house  where id=?"; the where part carries its own
        // leading space.
        String sql = String.format("select * from %1s %2s", table, where);

        try {
            SQLiteDatabase db  = this.getWritableDatabase();
            if (db instanceof SQLiteDatabase){
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                cursor = NBSSQLiteInstrumentation.rawQuery( db, sql, args );
            }else{
                cursor = db.rawQuery(sql, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    /**
     * Arguments pass straight to SQLiteDatabase.query. Null columns selects all columns, a null
     * selection matches all rows, and limit is a string such as "10".
     */
    public Cursor query(String table,
                        String[] columns,
                        String selection,
                        String[] selectionArgs,
                        String groupBy,
                        String having,
                        String orderBy,
                        String limit){
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase){
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                cursor = NBSSQLiteInstrumentation.query( db, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit ) ;
            }else{
                cursor = db.query(table, columns, selection, selectionArgs,groupBy,having, orderBy,limit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    /**
     * Runs a full SELECT with ? placeholders bound from args in order; the number of args must
     * match the placeholders or the query fails and null is returned.
     */
    public Cursor query(String sql,String[] args){
        Cursor cursor = null;
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db instanceof SQLiteDatabase){
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                cursor = NBSSQLiteInstrumentation.rawQuery( db, sql, args ) ;
            }else{
                cursor = db.rawQuery(sql, args);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    /**
     * Failures from the two-argument overload are rethrown there and caught here, so exceptions do
     * not propagate from this overload. The stack trace is printed twice, and the void result
     * gives the caller no way to detect failure.
     */
    public void executeSQL(String sql){
        try {
            SQLiteDatabase db = getWritableDatabase();
            executeSQL(sql,db);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Takes the database directly so it can run inside onCreate or onUpgrade. Calling
     * getWritableDatabase there again would be recursive. Failures are printed and rethrown.
     */
    public void executeSQL(String sql,SQLiteDatabase db){
        try {
            if (db instanceof SQLiteDatabase){
                SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) db;
                NBSSQLiteInstrumentation.execSQL(db, sql );
            }else{
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unchecked exceptions are rethrown unchanged; checked ones are wrapped so the method
            // needs no throws clause.
            if (e instanceof RuntimeException) {
                throw (RuntimeException) e;
            }
            throw new RuntimeException(e);
        }
    }
}
