/*
 * Draws a circular download button in three states: a down arrow before startAnimating, a progress
 * arc with a percentage while progress is below 100, and a check mark from 100 upward. setProgress
 * and startAnimating only store state and invalidate, so all drawing happens in onDraw.
 */
package com.ixtavia.view.childview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载按钮：未开始时画向下箭头，开始后画进度圆弧和百分比，完成后画对勾
 */
public class ArrowDownloadButton extends View {

	private float progress = 0;
	private boolean animating = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();

	public ArrowDownloadButton(Context context) {
		super(context);
	}

	public ArrowDownloadButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 开始下载动画：箭头变为进度圆弧
	 */
	public void startAnimating() {
		animating = true;
		invalidate();
	}

	/**
	 * @param progress 下载进度 0-100
	 */
	public void setProgress(float progress) {
		// Not clamped: any value of 100 or more shows the check mark.
		this.progress = progress;
		invalidate();
	}

	private void drawLines(Canvas canvas, TouchPoint[] points) {
		// Joins consecutive points, so n points give n-1 segments.
		for (int i = 1; i < points.length; i++) {
			canvas.drawLine(points[i - 1].posX, points[i - 1].posY, points[i].posX, points[i].posY, paint);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cx = getWidth() / 2f;
		float cy = getHeight() / 2f;
		// Radius is 80% of the smaller half-side: a 200x100 view gives cx 100, cy 50, r 40 and a
		// stroke of 4.
		float r = Math.min(cx, cy) * 0.8f;
		paint.setStrokeWidth(r / 10);
		// Style and width are reset each draw because the progress branch switches the paint to
		// FILL with zero width.
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffdddddd);
		canvas.drawCircle(cx, cy, r, paint);
		paint.setColor(0xff50c0ff);
		if (!animating) {
			// 向下箭头
			drawLines(canvas, new TouchPoint[] { new TouchPoint(cx, cy - r / 2), new TouchPoint(cx, cy + r / 2) });
			drawLines(canvas, new TouchPoint[] { new TouchPoint(cx - r / 3, cy + r / 6),
					new TouchPoint(cx, cy + r / 2), new TouchPoint(cx + r / 3, cy + r / 6) });
		} else if (progress < 100) {
			// 进度圆弧和百分比
			oval.set(cx - r, cy - r, cx + r, cy + r);
			// Starts at the top (-90 degrees) and sweeps 3.6 degrees per percent, so 25 gives a
			// 90-degree arc.
			canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0);
			paint.setTextSize(r / 2);
			paint.setTextAlign(Paint.Align.CENTER);
			// The percentage is truncated, so 99.9 shows as 99%.
			canvas.drawText((int) progress + "%", cx, cy + r / 6, paint);
		} else {
			// 下载完成的对勾
			canvas.drawCircle(cx, cy, r, paint);
			drawLines(canvas, new TouchPoint[] { new TouchPoint(cx - r / 2, cy),
					new TouchPoint(cx - r / 8, cy + r / 3), new TouchPoint(cx + r / 2, cy - r / 3) });
		}
	}
}
