/*
 * Creates the SQLite table that holds saved order items, taking the database, table and column
 * names from DataBaseAdapter's constants, at schema version 1.
 */
package com.example.taruntyagi.purchaseorderpdfmakerapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the items database: one row of the "user" table per product line of the order.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context) {
        // Uses the default cursor factory and schema version 1, so onCreate runs only when the
        // database file does not yet exist.
        super(context, DataBaseAdapter.DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each item row gets an autoincrementing _id beside the product code and description as
        // text, the quantity as an integer and the unit price as a real.
        db.execSQL("CREATE TABLE " + DataBaseAdapter.TABLE_NAME + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + DataBaseAdapter.KEY_PRODUCTCODE + " TEXT, " + DataBaseAdapter.KEY_ITEMDESCRIPTION + " TEXT, "
                + DataBaseAdapter.KEY_QUANTITY + " INTEGER, " + DataBaseAdapter.KEY_UNITPRICE + " REAL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
