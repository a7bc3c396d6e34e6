/*
 * 极光推送(JPush) SDK 的替身: 设置别名的结果回调.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int responseCode, String alias, Set<String> tags);
}
