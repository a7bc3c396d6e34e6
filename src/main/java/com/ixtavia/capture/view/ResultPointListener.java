/*
 * Adapter that zxing calls with each possible result point it finds while decoding. It forwards
 * every point to the ViewfinderView given at construction, which adds it to its point set.
 */
package com.ixtavia.capture.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/*************************************************************************************** 
 * 实现资源点监听接口，把收到的点添加到扫描界面中的可能的资源点 
 *  
 **************************************************************************************/
public final class ResultPointListener implements ResultPointCallback {

	private final ViewfinderView viewfinder;

	public ResultPointListener(ViewfinderView viewfinder) {
		this.viewfinder = viewfinder;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinder.addPossibleResultPoint(point);
	}

}
