/*
 * Main-thread step that shows the bitmap only if the view's tag still equals this URL, so a view
 * reused for a newer request keeps that request's image.
 */
package com.ixtavia.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageShowTask implements Runnable {
	final ImageView imageView;
	private final Bitmap bitmap;
	private final String url;

	ImageShowTask(ImageView imageView, Bitmap bitmap, String url) {
		this.imageView = imageView;
		this.bitmap = bitmap;
		this.url = url;
	}

	@Override
	public void run() {
		if (url.equals(imageView.getTag())) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
