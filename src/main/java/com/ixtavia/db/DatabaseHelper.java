/*
 * Single SQLiteOpenHelper for the local database, holding one shared table plus one cash-account
 * table per value of the "aid" preference. It is created lazily on the first getInstance call, and
 * lock is the monitor that GetCashDao also holds around its work.
 */
package com.ixtavia.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixtavia.app.MyApplication;
import com.ixtavia.callback.PreferenceHelper;

/**
 * 本地数据库帮助文件
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static DatabaseHelper instance;
	/** 数据库名称 */
	private static String databaseName = "ixtavia";
	/** 默认管理员 */
	public static String adminName = "Admin";
	/** 数据库版本 */
	private static int databaseVersion = 1;

	/**
	 * Built once when the singleton is constructed, so the second statement uses the "aid" value
	 * stored at that moment; later values are covered by onOpen.
	 */
	private String[] createStatements = {
			"CREATE TABLE IF NOT EXISTS " + DbTables.tableName + "(" + DbTables.tableColumns + ")",
			"CREATE TABLE IF NOT EXISTS " + GetCashDao.tableName + PreferenceHelper.getString("aid", "") + "("
					+ GetCashDao.tableColumns + ")" };

	public static byte[] lock = new byte[0];

	/**
	 * 获得数据库帮助实例
	 *
	 * @return
	 */
	public static DatabaseHelper getInstance() {
		if (instance == null) {
			instance = new DatabaseHelper();
		}
		return instance;
	}

	private DatabaseHelper() {
		super(MyApplication.instance, databaseName, null, databaseVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		synchronized (lock) {
			// Each statement runs in its own try, so one failure does not stop the next.
			for (int i = 0, len = createStatements.length; i < len; i += 1) {
				try {
					db.execSQL(createStatements[i]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		// 换账号登录后，建当前账号的提现账号表
		db.execSQL("CREATE TABLE IF NOT EXISTS " + GetCashDao.tableName + PreferenceHelper.getString("aid", "") + "("
				+ GetCashDao.tableColumns + ")");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// All statements use IF NOT EXISTS, so running them again keeps existing tables and data.
		onCreate(db);
	}

}
