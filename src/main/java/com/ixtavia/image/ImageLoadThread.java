/*
 * Runs one image request off the main thread: the loader downloads and decodes the bitmap, and a
 * null result ends the thread without showing anything.
 */
package com.ixtavia.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

class ImageLoadThread extends Thread {
	final ImageLoader loader;
	private final String url;
	private final ImageView imageView;
	private final boolean isThumb;
	private final boolean isRound;

	ImageLoadThread(ImageLoader loader, String url, ImageView imageView, boolean isThumb, boolean isRound) {
		this.loader = loader;
		this.url = url;
		this.imageView = imageView;
		this.isThumb = isThumb;
		this.isRound = isRound;
	}

	@Override
	public void run() {
		Bitmap bitmap = loader.loadBitmap(url, isThumb, isRound);
		if (bitmap == null) {
			return;
		}
		// Views may only be changed on the UI thread, so the display step is posted to a Handler
		// on the main looper.
		new Handler(Looper.getMainLooper()).post(new ImageShowTask(imageView, bitmap, url));
	}
}
