/*
 * Blocking HTTP GET helpers, so they must run off the Android main thread: openUrlStream returns
 * the body stream of a 200 response or null, downloadToFile copies that stream into a file in 1 KB
 * chunks, and readStreamToBytes buffers a whole stream in memory. Errors are printed rather than
 * thrown, so callers learn of failure only through null results or incomplete files.
 */
package com.ixtavia.callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 网络下载工具
 *
 */
public class HttpDownloader {

	/**
	 * 打开网络输入流，请求失败时返回null
	 */
	public static InputStream openUrlStream(String urlStr) {
		HttpURLConnection conn = null;
		URL url;
		InputStream stream = null;
		try {
			url = new URL(urlStr);
			conn = (HttpURLConnection) url.openConnection();
			// Only a 5 s connect timeout is set; only an exact 200 status yields a stream, so 204
			// or 404 return null.
			conn.setConnectTimeout(5 * 1000);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			if (conn.getResponseCode() == 200) {
				stream = conn.getInputStream();
			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return stream;

	}

	public static void downloadToFile(String urlStr, File destfile) {
		FileOutputStream output = null;
		InputStream input = null;
		byte[] buf = null;
		int len = 0;
		try {
			input = openUrlStream(urlStr);
			// A failed request returns before the FileOutputStream is opened, so no empty
			// destination file is created.
			if (input == null) {
				return;
			}
			buf = new byte[1024];
			output = new FileOutputStream(destfile);
			// read returns -1 at end of stream; only len bytes are written per pass because the
			// last read may fill the buffer only partly.
			while ((len = input.read(buf)) != -1) {
				output.write(buf, 0, len);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Reads until end of stream and returns all bytes, or null if reading fails with any
	 * Throwable. The caller keeps ownership of inStream, which is not closed here.
	 */
	public static final byte[] readStreamToBytes(InputStream inStream)
			throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = null;
		try {
			buffer = new byte[1024];
			int len = 0;
			while (-1 != (len = inStream.read(buffer))) {
				outStream.write(buffer, 0, len);
			}
			byte[] data = outStream.toByteArray();
			return data;
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			outStream.close();
		}
		return null;
	}

}
