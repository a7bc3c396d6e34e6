package com.ixtavia.view.lockview;

/**
 * 手势绘制完成回调
 */
public interface LockPatternCallback {

	/**
	 * @param pattern 依次经过的点序号(0-8)，以逗号分隔，如"0,1,2,5"
	 */
	void onPatternComplete(String pattern);
}
