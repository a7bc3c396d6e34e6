/*
 * 3x3 gesture pad. onSizeChanged lays out nine centres, and touch events add each point whose
 * circle the finger enters. On release the ordered indices go to LockPatternCallback as a comma
 * list. onDraw joins the chosen points, draws a line to the finger while drawing, and highlights
 * the selected circles. clearAfterDelay schedules ClearPatternTask to wipe the pattern later, and
 * a new touch cancels any pending clear.
 */
package com.ixtavia.view.lockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格手势密码
 */
public class LocusPassWordView extends View {

	private final float[] pointX = new float[9];
	private final float[] pointY = new float[9];
	private float radius;
	/**
	 * Point indices in the order they were touched, each at most once.
	 */
	private final List<Integer> selected = new ArrayList<Integer>();
	private float moveX, moveY;
	private boolean drawing = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private LockPatternCallback callback;
	private final Runnable clearTask = new ClearPatternTask(this);

	public LocusPassWordView(Context context) {
		super(context);
	}

	public LocusPassWordView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCompleteListener(LockPatternCallback callback) {
		this.callback = callback;
	}

	/**
	 * 立即清除手势
	 */
	public void clearPassword() {
		// Cancels a pending delayed clear, which would otherwise wipe the next pattern halfway
		// through.
		removeCallbacks(clearTask);
		selected.clear();
		drawing = false;
		invalidate();
	}

	/**
	 * 延时清除手势
	 */
	public void clearAfterDelay(long delay) {
		removeCallbacks(clearTask);
		// Replaces any clear already scheduled, so only the latest delay takes effect.
		postDelayed(clearTask, delay);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 按视图大小计算九个点的圆心
		float cell = Math.min(w, h) / 3f;
		float left = (w - cell * 3) / 2;
		float top = (h - cell * 3) / 2;
		for (int i = 0; i < 9; i++) {
			pointX[i] = left + cell * (i % 3 + 0.5f);
			pointY[i] = top + cell * (i / 3 + 0.5f);
		}
		radius = cell * 0.3f;
	}

	private void selectPoint(float x, float y) {
		for (int i = 0; i < 9; i++) {
			float dx = x - pointX[i];
			float dy = y - pointY[i];
			// Hit test against each circle. Points already chosen are skipped, so no index
			// repeats, and points passed over between two hits are not added.
			if (dx * dx + dy * dy <= radius * radius && !selected.contains(i)) {
				selected.add(i);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			clearPassword();
			drawing = true;
			// 按下的点同样要选中
		case MotionEvent.ACTION_MOVE:
			moveX = event.getX();
			moveY = event.getY();
			selectPoint(moveX, moveY);
			break;
		case MotionEvent.ACTION_UP:
			drawing = false;
			// A gesture that touched no circle reports nothing.
			if (selected.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < selected.size(); i++) {
					// A comma goes before every index except the first.
					sb.append(i == 0 ? "" : ",").append(selected.get(i));
				}
				callback.onPatternComplete(sb.toString());
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPassword();
			break;
		}
		// Every event redraws, and returning true keeps the rest of the gesture coming to this
		// view.
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Stroke width scales with point size, e.g. 7.5 px for radius 60.
		paint.setStrokeWidth(radius / 8);
		// 连线
		paint.setColor(0xff50c0ff);
		for (int i = 1; i < selected.size(); i++) {
			canvas.drawLine(pointX[selected.get(i - 1)], pointY[selected.get(i - 1)],
					pointX[selected.get(i)], pointY[selected.get(i)], paint);
		}
		// The line to the finger is drawn only while the finger is down and at least one point is
		// chosen.
		if (drawing && selected.size() > 0) {
			int last = selected.get(selected.size() - 1);
			canvas.drawLine(pointX[last], pointY[last], moveX, moveY, paint);
		}
		// 九个圆点
		for (int i = 0; i < 9; i++) {
			boolean on = selected.contains(i);
			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(on ? 0xff50c0ff : 0xffb3b3b3);
			canvas.drawCircle(pointX[i], pointY[i], radius, paint);
			// Each point is a full-radius ring plus a filled dot of a quarter radius, in the same
			// colour.
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(pointX[i], pointY[i], radius / 4, paint);
		}
	}
}
