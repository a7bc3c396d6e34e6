/*
 * Draws the scanning overlay. Each pass shades everything outside the camera framing rectangle. It
 * then either paints the result bitmap inside that rectangle or draws a 2-pixel border and asks
 * for a redraw of just that rectangle 100 ms later. The redraw loop therefore continues while no
 * result bitmap is set, and clearResultBitmap restarts it. Points reported through
 * ResultPointListener are collected in a set.
 */
package com.ixtavia.capture.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.ixtavia.R;
import com.ixtavia.capture.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

//继承自View，重写onDraw绘制扫描区域 
public final class ViewfinderView extends View {

	private static final int[] scannerAlpha = { 0, 64, 128, 192, 255, 192, 128, 64 };	//透明度  
	private static final long ANIMATION_DELAY = 100L; // 扫描区域刷新间隔  
	/*  
	 * 画笔对象的引用  
	 */
	private final Paint paint;					//画笔  
	/*  
	 * 覆盖颜色，中间扫描区域之外的蒙版颜色  
	 */
	private final int maskColor;				//覆盖的背景颜色  
	private final int frameColor;				//扫描框颜色  
	private final int resultColor;				//扫描结果颜色  
	/* 
	 * 扫描结果图像 
	 */
	private Bitmap resultBitmap;
	/* 
	 * 刻度线位置 
	 */
	private int scanLine;
	/* 
	 * 可能为二维码的点 
	 */
	private Collection<ResultPoint> possibleResultPoints;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint();								//new一个画笔  
		Resources resources = getResources();
		// Packed ARGB: alpha 0x44, about 27% opaque black laid over the preview.
		maskColor = 0x44000000;								//扫描框外围颜色  
		resultColor = resources.getColor(R.color.result_view);			//R.color.result_view  
		frameColor = resources.getColor(R.color.viewfinder_frame);		//扫描框边框颜色  
		scanLine = 0;										//刻度线的初始位置  
		// A HashSet, so a point equal to one already held is not added twice.
		possibleResultPoints = new HashSet<ResultPoint>(5);
	}

	/* 
	 * (non-Javadoc) 
	 * @see android.view.View#onDraw(android.graphics.Canvas) 
	 */
	@Override
	public void onDraw(Canvas canvas) {
		Rect frame = CameraManager.get().getFramingRect();
		// Until the camera has a framing rectangle nothing is drawn and no redraw is scheduled.
		if (frame == null) {
			return;
		}
		int width = canvas.getWidth();
		int height = canvas.getHeight();
		// Draw the exterior (i.e. outside the framing rect) darkened  
		paint.setColor(resultBitmap != null ? resultColor : maskColor);
		//扫描框之外的4个区域  
		canvas.drawRect(0, 0, width, frame.top, paint);
		// Rect right and bottom are exclusive, so the +1 bands start just past the frame edge.
		// With frame (100,200,500,600) on a 720x1280 canvas, the bands are (0,0,720,200),
		// (0,200,100,601), (501,200,720,601) and (0,601,720,1280).
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);
		
		// Full alpha is forced before drawing the bitmap, because the paint still carries
		// resultColor's alpha.
		if (resultBitmap != null) {
			// Draw the opaque result bitmap over the scanning rectangle
			paint.setAlpha(0xFF);
			canvas.drawBitmap(resultBitmap, frame.left, frame.top, paint);
		} else {

			// 绘制扫描区边框  
			int left = frame.left;
			int top = frame.top;
			int right = frame.right;
			int bottom = frame.bottom;
			int linewidth = 2; // 标记线宽  
			paint.setColor(frameColor);	//设置一个方框的颜色  
			// 上边  
			canvas.drawRect(left, top, right + 1, top + linewidth, paint);
			// 左边  
			canvas.drawRect(left, top + linewidth, left + linewidth, bottom - 1, paint);
			// 右边  
			canvas.drawRect(right - 1, top, right + 1, bottom - 1, paint);
			// 下边 
			canvas.drawRect(left, bottom - 1, right + 1, bottom + 1, paint);

			// Only the frame rectangle is marked dirty, and this call is what keeps the overlay
			// repainting every 100 ms.
			postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);	//定时刷新扫描区域 
		}
	}
	/* 
	 * 清除结果图像并重绘 
	 */
	public void clearResultBitmap() {
		resultBitmap = null;
		invalidate();
	}

	/*************************************************************************************** 
	 * 增加可能的资源点 
	 * @param point 点 
	 **************************************************************************************/
	public void addPossibleResultPoint(ResultPoint point) {
		possibleResultPoints.add(point);
	}
}
