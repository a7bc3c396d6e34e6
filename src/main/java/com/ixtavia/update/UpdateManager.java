/*
 * Builds the new-version dialog from an UpdateInfo, wiring a confirm button that leads to the
 * download screen and a later button that dismisses.
 */
package com.ixtavia.update;

import android.app.Activity;

import com.ixtavia.model.UpdateInfo;
import com.ixtavia.view.dialog.UpdateDialog;

/**
 * 版本更新提示
 *
 */
public class UpdateManager {

	private static UpdateManager instance;

	/**
	 * Created lazily on the first call; the instance keeps no state.
	 */
	public static UpdateManager getInstance() {
		if (instance == null) {
			instance = new UpdateManager();
		}
		return instance;
	}

	/**
	 * 弹出新版本对话框，确认后打开下载页面
	 */
	public void showUpdate(Activity activity, UpdateInfo info) {
		UpdateDialog dialog = new UpdateDialog(activity);
		dialog.setTitleText("发现新版本");
		dialog.setContentText(info.getMsg());
		// Both listeners receive the same dialog, so either button dismisses it; only the confirm
		// path uses the url.
		dialog.setLeftButton("立即更新", new UpdateConfirmListener(activity, dialog, info.getUrl()));
		dialog.setRightButton("以后再说", new UpdateLaterListener(dialog));
	}
}
