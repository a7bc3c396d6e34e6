package com.ixtavia.db;

/**
 * 推送消息表
 *
 */
public class DbTables {
	/** 表名 */
	public static String tableName = "lft_push_message";
	/** 表列 */
	public static String tableColumns = "_id integer primary key autoincrement,msgId varchar(200),msgtype varchar(20),content varchar(500),creatDate varchar(50),status varchar(20)";
}
