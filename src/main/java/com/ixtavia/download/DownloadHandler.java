/*
 * Delivers download events to a DownloadListener on the main thread. A worker sends PROGRESS with
 * a Float percentage, FINISH or FAIL, and handleMessage maps each to onProgress or onFinish with
 * the local path, or onFail with the url.
 */
package com.ixtavia.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixtavia.update.DownloadListener;

/**
 * 把下载线程的结果转到UI线程
 */
class DownloadHandler extends Handler {

	static final int PROGRESS = 0;
	static final int FINISH = 1;
	static final int FAIL = 2;

	private final DownloadListener listener;
	private final String url;
	private final String localPath;

	DownloadHandler(DownloadListener listener, String url, String localPath) {
		// Binding to the main looper makes handleMessage run on the UI thread whichever thread
		// builds or posts to this handler.
		super(Looper.getMainLooper());
		this.listener = listener;
		this.url = url;
		this.localPath = localPath;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PROGRESS:
			// The PROGRESS payload must be a Float; HttpDownloader supplies a percentage from 0 to
			// 100.
			listener.onProgress(localPath, (Float) msg.obj);
			break;
		case FINISH:
			listener.onFinish(localPath);
			break;
		case FAIL:
			listener.onFail(url);
			break;
		}
	}
}
