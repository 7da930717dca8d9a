/*
 * Writes purchase items into the "user" table of the SQLite database that DatabaseOpenHelper
 * provides. The database field is set only by open(), so insertItem and close both need open() to
 * have run first.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Thin wrapper around DatabaseOpenHelper: call open() before insertItem() and close() afterwards.
 */
public class DataBaseAdapter {

    public static final String DATABASE_NAME="userdata";

    public static final String TABLE_NAME="user";

    public static final String KEY_ITEM="item";
    public static final String KEY_PRODUCTCODE="productcode";
    public static final String KEY_ITEMDESCRIPTION="itemdescription";
    public static final String KEY_QUANTITY="quantity";
    public static final String KEY_UNITPRICE="unitprice";
    public static final String KEY_SALESTAX="salestax";

    DatabaseOpenHelper dbhelper;

    SQLiteDatabase database;

    long i;

    public DataBaseAdapter(Context context) {
        dbhelper = new DatabaseOpenHelper(context);
    }

    public void open()
    {
        // getWritableDatabase lets the helper create or upgrade the database on first use.
        database = dbhelper.getWritableDatabase();
    }

    /**
     * Maps each argument to its column and returns the id of the new row. SQLiteDatabase.insert
     * itself returns -1 on failure, and if an exception is caught here the method returns 0.
     */
    public long insertItem(String userproductcode,String useritemdescription,int userquantity,float userunitprice) {
        long rowId=0;

        try {

            ContentValues initial = new ContentValues();

            initial.put(KEY_PRODUCTCODE, userproductcode);
            initial.put(KEY_ITEMDESCRIPTION, useritemdescription);
            initial.put(KEY_QUANTITY, userquantity);
            initial.put(KEY_UNITPRICE, userunitprice);


            rowId = database.insert(TABLE_NAME, null, initial);

        }catch (Exception e){
            e.printStackTrace();
        }
        return rowId;
    }

    public void close()
    {
        // Closes the connection opened by open(); a later insert needs another call to open().
        database.close();
    }
}
