/*
 * Download callbacks for DownActivity. Progress redraws the button at most about once a second.
 * Finishing sets the button to 100, re-enables it and starts the APK install. Failures are
 * ignored.
 */
package com.ixtavia.view.activity;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.update.DownloadListener;

class DownloadProgressListener implements DownloadListener {
	
	final DownActivity activity;

	DownloadProgressListener(DownActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFinish(String localPath) {
		
		activity.downloadButton.setProgress(100.0F);
		activity.downloadButton.setEnabled(true);
		AppUtils.installApk(activity, this.activity.saveDir + this.activity.fileName);
	}

	@Override
	public void onProgress(String localPath, float progress) {

		long now=System.currentTimeMillis();
		long gap=now-activity.lastProgressTime;
		// Throttles redraws using lastProgressTime, which is stored on the activity. If the last
		// draw was at 5000 ms, a call at 5600 ms is dropped and one at 6000 ms draws and becomes
		// the new mark.
		if(gap>=1000){
			activity.lastProgressTime=now;
			activity.downloadButton.setProgress(progress);
		}
	}

	@Override
	public void onFail(String url) {
	}

}
