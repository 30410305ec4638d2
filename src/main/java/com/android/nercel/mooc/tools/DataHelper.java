/*
 * Opens the SQLite database "download.db" at version 1. On first creation it adds a downloadInfo
 * table with one row per download: its url, completion text, file name, bytes downloaded, file
 * size and thread count. A SQLiteException from table creation is printed and not rethrown.
 */
package com.android.nercel.mooc.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "download.db";
	private static final int version = 1;

	public DataHelper(Context context) {
		super(context, DB_NAME, null, version);

		Log.i("111", "DataHelper-----初始化");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		Log.i("111", "DataHelper-----onCreate");
		String sql = "create table if not exists downloadInfo(id integer primary key autoincrement, url varchar(200), isFinish varchar(50), fileName varchar(100), downloaded integer, fileSize integer, threadNum integer )";

		try {

			db.execSQL(sql);

		} catch (SQLiteException e) {

			e.printStackTrace();

		}

	}

	/**
	 * This does nothing, so raising version leaves the existing table unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.i("111", "DataHelper-----onUpgrade");
	}
}
