/*
 * Runs a landscape camera preview and decodes barcode or QR frames one at a time, returning the
 * first text found to the caller. onResume either opens the camera at once, when the preview
 * surface already exists, or waits for surfaceCreated to do it. initCamera opens the shared
 * CameraManager, starts preview and requests a single frame. Each frame goes through
 * onPreviewFrame to decode, which either finishes with the text or requests the next frame, so
 * scanning continues only through that re-request. onPause releases the camera.
 */
package com.ixtavia.capture.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixtavia.R;
import com.ixtavia.capture.camera.CameraManager;
import com.ixtavia.capture.view.ResultPointListener;
import com.ixtavia.capture.view.ViewfinderView;

import java.io.IOException;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/*************************************************************************************** 
 * 扫描物流单号：摄像头预览，逐帧解码条码/二维码，结果以"wuliunum"返回 
 *  
 **************************************************************************************/
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; decides whether onResume can open the
	 * camera directly or must wait for the surface callback.
	 */
	private boolean hasSurface;
	/**
	 * One reader is reused for every frame and is configured only once, in onCreate, so
	 * decodeWithState relies on these hints.
	 */
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 横屏扫描，条码与摄像头画面方向一致
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		// Must run before any CameraManager.get() call in this class; only the first init creates
		// the manager, so later calls keep the first context passed.
		CameraManager.init(getApplication());
		setContentView(R.layout.capture_layout);
		viewfinderView = (ViewfinderView) findViewById(R.id.capture_viewfinder_view);
		hasSurface = false;

		// 一维条码和二维码
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		// Limits decoding to these nine one-dimensional formats plus QR; other formats are not
		// attempted.
		hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.CODE_128, BarcodeFormat.CODE_39,
				BarcodeFormat.CODE_93, BarcodeFormat.CODABAR, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
				BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.ITF, BarcodeFormat.QR_CODE));
		// The reader reports candidate points found during decoding to this listener, which
		// receives the viewfinder view.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, new ResultPointListener(viewfinderView));
		multiFormatReader.setHints(hints);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceHolder surfaceHolder = ((SurfaceView) findViewById(R.id.capture_preview_view)).getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing the camera here frees it while the activity is paused; onResume reopens it
		// through initCamera.
		CameraManager.get().closeDriver();
		// The callback is only registered when no surface existed at resume time, so it is only
		// removed in that case.
		if (!hasSurface) {
			((SurfaceView) findViewById(R.id.capture_preview_view)).getHolder().removeCallback(this);
		}
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If the camera cannot be attached to the surface the activity closes without setting
			// a result.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException e) {
			finish();
			return;
		}
		CameraManager.get().startPreview();
		// The request is one-shot, so exactly one frame reaches onPreviewFrame per call.
		CameraManager.get().requestPreviewFrame(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera a second time if the surface is reported again while
		// still alive.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		// The frame size is read from the camera each time rather than cached, so decode always
		// gets the current preview dimensions.
		Camera.Size size = camera.getParameters().getPreviewSize();
		decode(data, size.width, size.height);
	}

	/* 
	 * 解码一帧预览数据(YUV)，成功则返回单号，否则取下一帧 
	 */
	public void decode(byte[] data, int width, int height) {
		// The crop covers the whole frame from (0,0) at full width and height, and the final false
		// leaves it unmirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		Result rawResult = null;
		try {
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// 本帧没有条码
		} finally {
			// Resetting in finally clears state kept by decodeWithState after both a hit and a
			// miss, before the next frame.
			multiFormatReader.reset();
		}
		if (rawResult != null) {
			handleDecode(rawResult);
		} else {
			// No code in this frame: ask for the next one, otherwise preview keeps running but
			// nothing more is decoded.
			CameraManager.get().requestPreviewFrame(this);
		}
	}

	private void handleDecode(Result result) {
		Intent intent = new Intent();
		// The caller reads the scanned text from the "wuliunum" extra when the result is
		// RESULT_OK.
		intent.putExtra("wuliunum", result.getText());
		setResult(RESULT_OK, intent);
		finish();
	}
}
