package com.ixtavia.update;

/**
 * 下载进度回调，均在UI线程调用
 *
 */
public interface DownloadListener {

	/** 下载完成 */
	void onFinish(String localPath);

	/** 下载进度，0-100 */
	void onProgress(String localPath, float progress);

	/** 下载失败 */
	void onFail(String url);
}
