/*
 * Opens the watch-list database my_stock.db at version 1 and keeps one table, tb_my_stock, with
 * one row per stock code (code is the primary key) plus name and type.
 */
package com.quavovex.ncm.datamanager.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 自选股数据库. 构造时不打开数据库, 第一次读写时才建表.
 */
public class TbMyStockHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "my_stock.db";
    private static final int DB_VERSION = 1;

    public TbMyStockHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE tb_my_stock (code TEXT PRIMARY KEY, name TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any rise in version wipes every saved row: the table is dropped and recreated empty
        // rather than migrated.
        db.execSQL("DROP TABLE IF EXISTS tb_my_stock");
        onCreate(db);
    }
}
