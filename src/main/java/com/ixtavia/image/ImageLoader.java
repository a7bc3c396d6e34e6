/*
 * Loads remote images into ImageViews. displayImage tags the view with the URL and starts an
 * ImageLoadThread. That thread calls loadBitmap, which downloads into the image cache directory
 * under the URL's MD5 name and decodes the file, optionally downsampled and cropped to a circle.
 * ImageShowTask then shows the result on the main thread. Downloads are serialized on the
 * singleton's monitor, while decoding runs in parallel.
 */
package com.ixtavia.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.callback.HttpDownloader;
import com.ixtavia.common.ImagePathHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 网络图片加载：后台线程下载到图片缓存目录，解码后在主线程显示
 */
public class ImageLoader {

	private static ImageLoader instance;
	private final int thumbSize;

	private ImageLoader(Context context) {
		// Thumbnail edge in pixels is 120 dp scaled by screen density, e.g. 240 px at density 2.0.
		thumbSize = (int) (120 * context.getResources().getDisplayMetrics().density);
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			// Built from the application context, so the singleton does not keep the calling
			// Activity alive.
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * @param url 图片地址，为空时不处理
	 * @param isThumb 是否按缩略图缩小解码
	 * @param isRound 是否裁成圆形(头像)
	 */
	public void displayImage(String url, ImageView imageView, boolean isThumb, boolean isRound) {
		// The tag is set before the empty check, so a null or empty URL still invalidates any
		// earlier request still loading for this view.
		imageView.setTag(url); // 复用的图片控件只显示最后一次请求的图片
		if (url == null || url.length() == 0) {
			return;
		}
		new ImageLoadThread(this, url, imageView, isThumb, isRound).start();
	}

	Bitmap loadBitmap(String url, boolean isThumb, boolean isRound) {
		File dir = new File(ImagePathHelper.getImageDirectory());
		dir.mkdirs();
		// The same URL always maps to the same cache file, which lets later calls reuse a finished
		// download.
		File file = new File(dir, AppUtils.md5(url));
		// 同一时间只下载一张，同一地址不会重复下载
		synchronized (this) {
			try {
				// A zero-length file counts as missing, so an empty leftover from an earlier
				// attempt is downloaded again.
				if (!file.exists() || file.length() == 0) {
					HttpDownloader.downloadToFile(url, file);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		if (isThumb) {
			options.inJustDecodeBounds = true;
			decodeFile(file, options);
			options.inJustDecodeBounds = false;
			// Doubles the sample size while both halved dimensions stay at least thumbSize. E.g. a
			// 1000x800 image with thumbSize 240 stops at 2, because 800/4 = 200 is too small, and
			// decodes to about 500x400.
			while (options.outWidth / (options.inSampleSize * 2) >= thumbSize
					&& options.outHeight / (options.inSampleSize * 2) >= thumbSize) {
				options.inSampleSize *= 2;
			}
		}
		// If the file is still empty after the download attempt, decoding is skipped and the
		// result is null.
		Bitmap bitmap = file.length() > 0 ? decodeFile(file, options) : null;
		if (bitmap != null && isRound) {
			// The shader is not shifted, so the circle is cut from the top-left square of side
			// min(width, height), e.g. the left 200x200 of a 300x200 image.
			int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
			Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
			bitmap = round;
		}
		return bitmap;
	}

	private Bitmap decodeFile(File file, BitmapFactory.Options options) {
		FileInputStream input = null;
		try {
			input = new FileInputStream(file);
			return BitmapFactory.decodeStream(input, null, options);
		} catch (IOException e) {
			return null;
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
