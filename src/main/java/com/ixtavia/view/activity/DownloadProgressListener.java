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

		long newsize=System.currentTimeMillis();
		long gap=newsize-activity.fileSize;
		if(gap>=1000){
			activity.fileSize=newsize;
			activity.downloadButton.setProgress(progress);
		}
	}

	@Override
	public void onFail(String url) {
	}

}
