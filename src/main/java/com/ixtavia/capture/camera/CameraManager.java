/*
 * Wraps a single camera behind a static instance: init creates it once, get returns it, or null
 * before init. openDriver opens the camera and binds it to a surface, startPreview begins frames,
 * requestPreviewFrame hands one frame to a callback, and closeDriver stops and releases. The
 * previewing flag ties these together, since frames are only requested while preview runs.
 * getFramingRect computes a centered rectangle from the display size.
 */
package com.ixtavia.capture.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/*************************************************************************************** 
 * 摄像头管理：打开/关闭摄像头、预览、取预览帧，以及扫描框的位置 
 *  
 **************************************************************************************/
public final class CameraManager {

	private static CameraManager cameraManager;

	private final Context context;
	private Camera camera;
	private boolean previewing;

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	private CameraManager(Context context) {
		this.context = context;
	}

	/* 
	 * 打开摄像头，预览显示到SurfaceView上 
	 */
	public void openDriver(SurfaceHolder holder) throws IOException {
		// Opening is skipped when a camera is already held, so repeated calls keep the same camera
		// and surface.
		if (camera == null) {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
		}
	}

	public void closeDriver() {
		if (camera != null) {
			// Preview is stopped before release and the flag is cleared, so a later open starts
			// from a non-previewing state.
			if (previewing) {
				camera.stopPreview();
				previewing = false;
			}
			camera.release();
			camera = null;
		}
	}

	public void startPreview() {
		// Safe to call repeatedly: a second call while previewing does nothing.
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	/* 
	 * 取一帧预览数据，交给callback解码 
	 */
	public void requestPreviewFrame(Camera.PreviewCallback callback) {
		// Does nothing when the camera is closed or preview is stopped, so the callback is then
		// never invoked.
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(callback);
		}
	}

	/* 
	 * 扫描框：屏幕中间的矩形 
	 */
	public Rect getFramingRect() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width is three quarters of the screen, height half, centered; for 1280x720 that gives
		// width 960, height 360, offsets 160 and 180, so Rect(160,180,1120,540). Integer division
		// drops fractions.
		int width = metrics.widthPixels * 3 / 4;
		int height = metrics.heightPixels / 2;
		int leftOffset = (metrics.widthPixels - width) / 2;
		int topOffset = (metrics.heightPixels - height) / 2;
		return new Rect(leftOffset, topOffset, leftOffset + width, topOffset + height);
	}
}
