/*
 * Click handler for DownActivity that installs the APK at saveDir joined with fileName, the same
 * path DownloadProgressListener.onFinish uses.
 */
package com.ixtavia.view.activity;

import android.view.View;

import com.ixtavia.callback.AppUtils;

class DownloadClickListener implements View.OnClickListener {

	final DownActivity activity;

	DownloadClickListener(DownActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		AppUtils.installApk(activity, this.activity.saveDir + this.activity.fileName);
	}

}
