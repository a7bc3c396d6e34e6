package com.ixtavia.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageShowTask implements Runnable {
	final ImageView imageView;
	private final Bitmap bitmap;

	ImageShowTask(ImageView imageView, Bitmap bitmap) {
		this.imageView = imageView;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		imageView.setImageBitmap(bitmap);
	}
}
