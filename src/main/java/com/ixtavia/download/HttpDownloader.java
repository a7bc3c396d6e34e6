/*
 * Downloads a URL to a file on a background thread and reports progress, completion or failure
 * through a DownloadHandler on the UI thread. start spawns a thread running run, which creates the
 * directory, checks for a 2xx status, streams the body to saveDir + fileName, and sends exactly
 * one FINISH or FAIL at the end. The local path is plain concatenation, so saveDir needs its
 * trailing separator.
 */
package com.ixtavia.download;

import com.ixtavia.update.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP文件下载：后台线程下载url到saveDir/fileName，进度、完成和失败在UI线程回调
 *
 */
public class HttpDownloader implements Downloader, Runnable {

	private String url;
	private String saveDir;
	private String fileName;
	private DownloadHandler handler;

	/**
	 * @param id 任务标识
	 */
	public HttpDownloader(String id, String url, String saveDir, String fileName, long startPos,
			DownloadListener listener) {
		this.url = url;
		this.saveDir = saveDir;
		this.fileName = fileName;
		// The listener sees saveDir + fileName as the path for progress and finish, and the url on
		// failure.
		this.handler = new DownloadHandler(listener, url, saveDir + fileName);
	}

	@Override
	public void start() {
		new Thread(this).start();
	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		InputStream input = null;
		FileOutputStream output = null;
		try {
			new File(saveDir).mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(5 * 1000);
			// Any status outside 200-299 is turned into an exception so it ends in the FAIL
			// branch.
			if (conn.getResponseCode() / 100 != 2) {
				throw new Exception("http " + conn.getResponseCode());
			}
			// getContentLength is -1 when the length is unknown, which the total > 0 check later
			// uses to skip progress messages.
			long total = conn.getContentLength();
			input = conn.getInputStream();
			output = new FileOutputStream(saveDir + fileName);
			byte[] buf = new byte[4096];
			long done = 0;
			int len;
			// read may return fewer than 4096 bytes, so only len bytes are written and counted.
			while ((len = input.read(buf)) != -1) {
				output.write(buf, 0, len);
				done += len;
				if (total > 0) {
					// Percentage as a float: with total 8192, after one full 4096-byte read done
					// is 4096 and the value is 50.0.
					handler.obtainMessage(DownloadHandler.PROGRESS, done * 100F / total).sendToTarget();
				}
			}
			output.close();
			// Nulling output after a successful close stops finally from closing it a second time.
			output = null;
			handler.sendEmptyMessage(DownloadHandler.FINISH);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including the status check, a timeout or a write error, is reported
			// once as FAIL after the partial file is left as is.
			handler.sendEmptyMessage(DownloadHandler.FAIL);
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
