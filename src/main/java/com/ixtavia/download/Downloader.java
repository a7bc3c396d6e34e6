package com.ixtavia.download;

/**
 * 文件下载任务
 *
 */
public interface Downloader {

	/** 开始下载 */
	void start();
}
