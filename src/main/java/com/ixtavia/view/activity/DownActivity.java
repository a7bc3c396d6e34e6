/*
 * Downloads the file named by the "down_url" extra into the app's APK directory while the arrow
 * button animates. onCreate takes the file name from the URL's last path segment and deletes any
 * existing file with that name. It then starts an HttpDownloader that reports progress to
 * DownloadProgressListener. The Back key is swallowed, so the screen cannot be left by pressing
 * Back.
 */
package com.ixtavia.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ixtavia.R;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.download.Downloader;
import com.ixtavia.download.HttpDownloader;
import com.ixtavia.view.childview.ArrowDownloadButton;

import java.io.File;

public class DownActivity extends Activity {

	ArrowDownloadButton downloadButton;
	long lastProgressTime = 0L;
	private String url;
	private Downloader downloader;
	String fileName = "";
	String saveDir = AppUtils.getApkDir();

	/**
	 * Deletes depth-first: children are removed before their directory, because a directory that
	 * still has entries cannot be deleted.
	 */
	public void deleteRecursively(File f) {
		if (f.exists()) {
			if (f.isFile()) {
				f.delete();
			} else if (f.isDirectory()) {
				File[] files = f.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
			}
			f.delete();
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.down_layout);
		downloadButton = ((ArrowDownloadButton) findViewById(R.id.arrow_download_button));
		// 暂时设置成不可用
		downloadButton.setEnabled(false);
		url = getIntent().getStringExtra("down_url");
		// Example: "a/b/app.apk" has its last "/" at index 3, so fileName becomes "app.apk"; a URL
		// with no "/" gives index -1 and keeps the whole string.
		int splitIndex = url.lastIndexOf("/");
		fileName = url.substring(splitIndex + 1, url.length());
		deleteRecursively(new File(saveDir + fileName));
		downloader = new HttpDownloader("", url, saveDir, fileName, 0L,
				new DownloadProgressListener(this));
		downloadButton.startAnimating();
		downloader.start();
		this.downloadButton.setOnClickListener(new DownloadClickListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Returning true consumes Back, so pressing it does nothing here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
