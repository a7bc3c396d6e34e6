/*
 * Stores withdrawal accounts, identified by card number, in a table whose name is tableName
 * followed by the "aid" preference, so each aid value gets its own table. Each of the three data
 * methods holds DatabaseHelper.lock, opens the shared helper's database, runs inside a transaction
 * and closes the database in finally. saveCashInfo checks for the card number first, then inserts,
 * updates or leaves the row alone.
 */
package com.ixtavia.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixtavia.callback.PreferenceHelper;
import com.ixtavia.model.GetCashInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现账号
 *
 */
public class GetCashDao {
	/** 表名 */
	public static String tableName = "lft_getcash_account";
	/** 表列 */
	public static String tableColumns = "_id integer primary key autoincrement,type varchar(200),cardNum varchar(200),userName varchar(200)";

	public GetCashDao() {

	}

	/**
	 * 判断提现账号是否存在
	 *
	 * @param cardNum
	 * @return
	 */
	private boolean hasCardNum(SQLiteDatabase database, String cardNum) {
		boolean isExitData = false;
		try {
			String sql = "SELECT count(*) FROM " + tableName + PreferenceHelper.getString("aid", "") + " WHERE cardNum=?";
			Cursor cursor = database.rawQuery(sql, new String[] { cardNum });
			if (cursor != null) {
				cursor.moveToFirst();
				long cnt = cursor.getLong(0);
				cursor.close();
				isExitData = cnt > 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isExitData;
	}

	/**
	 * 获取所有提现账号
	 *
	 * @return
	 */
	public List<GetCashInfo> getAllCashInfos() {
		synchronized (DatabaseHelper.lock) {
			SQLiteDatabase database = null;
			List<GetCashInfo> getCashInfoList = null;
			try {
				// The list is created up front, so a table with no rows gives an empty list, while
				// any exception in the outer block returns null instead.
				getCashInfoList = new ArrayList<GetCashInfo>();
				Cursor cursor = null;
				String sql = "SELECT * FROM " + tableName + PreferenceHelper.getString("aid", "");
				database = DatabaseHelper.getInstance().getReadableDatabase();
				database.beginTransaction();
				try {
					cursor = database.rawQuery(sql, null);
					database.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					database.endTransaction();
				}
				if (cursor != null) {
					cursor.moveToFirst();
					// Walks the rows until the position reaches the row count. Columns 1 to 3 map
					// to type, cardNum and userName; column 0 is the _id key.
					while (cursor.getPosition() != cursor.getCount()) {
						GetCashInfo info = new GetCashInfo();
						info.setType(cursor.getString(1));
						info.setCardNum(cursor.getString(2));
						info.setUserName(cursor.getString(3));
						getCashInfoList.add(info);
						cursor.moveToNext();
					}
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				getCashInfoList = null;
			} finally {
				closeDatabase(database);
			}
			return getCashInfoList;
		}
	}

	/**
	 * 关闭Database
	 */
	public void closeDatabase(SQLiteDatabase database) {
		if (database != null) {
			try {
				database.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 保存
	 *
	 * @param info
	 * @param update
	 */
	public void saveCashInfo(GetCashInfo info, boolean update) {
		synchronized (DatabaseHelper.lock) {
			SQLiteDatabase database = null;
			try {
				database = DatabaseHelper.getInstance().getWritableDatabase();
				database.beginTransaction();
				try {
					// 判断提现账号是否已存在
					if (hasCardNum(database, info.getCardNum())) {
						if (update) {
							String sql = "UPDATE " + tableName + PreferenceHelper.getString("aid", "") + " SET type=?,userName=? WHERE cardNum=?";
							database.execSQL(sql, new Object[] { info.getType(), info.getUserName(), info.getCardNum() });
						}
					} else {
						String sql = "INSERT INTO " + tableName + PreferenceHelper.getString("aid", "")
								+ "(type,cardNum,userName) VALUES (?,?,?)";
						database.execSQL(sql, new Object[] { info.getType(), info.getCardNum(), info.getUserName() });
					}
					// Reached only if the statements did not throw; otherwise endTransaction rolls
					// the changes back.
					database.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					database.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeDatabase(database);
			}
		}
	}

	/**
	 * 删除
	 *
	 * @param cardNum
	 */
	public void deleteCashInfo(String cardNum) {
		synchronized (DatabaseHelper.lock) {
			SQLiteDatabase database = null;
			try {
				// Removes every row with this card number from the current account's table; a
				// number that is not present deletes nothing.
				String sql = "DELETE FROM " + tableName + PreferenceHelper.getString("aid", "") + " WHERE cardNum=? ";
				Object[] args = { cardNum };
				database = DatabaseHelper.getInstance().getReadableDatabase();
				database.beginTransaction();
				try {
					database.execSQL(sql, args);
					database.setTransactionSuccessful();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					database.endTransaction();
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeDatabase(database);
			}
		}
	}
}
