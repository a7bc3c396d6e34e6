package com.ixtavia.app;

import android.os.Environment;

import com.ixtavia.view.fragment.MainFragment;
import com.ixtavia.view.fragment.MoreFragment;
import com.ixtavia.view.fragment.OrderFragment;
import com.ixtavia.view.fragment.PayFragment;

/**
 * 全局变量
 *
 */
public class AppGlobals {
	/** SD卡图片路径 */
	public static String imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/IxtaVia/image/";

	/** 主页面 */
	public static MainFragment mainFragment = null;
	/** 支付页面 */
	public static PayFragment payFragment = null;
	/** 订单列表 */
	public static OrderFragment orderFragment = null;
	/** 更多页面 */
	public static MoreFragment moreFragment = null;

	/** 是否是第一次运行程序 */
	public static boolean firstRun = true;
}
