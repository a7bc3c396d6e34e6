/*
 * Serves ShowLogoDialog.pageViews to a ViewPager. Position i maps to the view at index i, which is
 * added to the pager on instantiate and removed on destroy, and the page count is the list's size.
 */
package com.ixtavia.view.dialog;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

class LogoPagerAdapter extends PagerAdapter {
	final ShowLogoDialog owner;

	LogoPagerAdapter(ShowLogoDialog showlogodialog)
	{  
		this.owner = showlogodialog; 
	}

	@Override
	public void destroyItem(View view, int i, Object obj)
	{
		ViewPager viewpager = (ViewPager) view;
		// Only detaches the view from the pager; it stays in the list, so instantiateItem can add
		// it back when the page returns.
		viewpager.removeView(owner.pageViews.get(i));
	}

	@Override
	public int getCount()
	{
		return owner.pageViews.size();
	}

	@Override
	public Object instantiateItem(View view, int i)
	{
		ViewPager viewpager = (ViewPager) view;
		viewpager.addView(owner.pageViews.get(i), 0);
		return owner.pageViews.get(i);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj)
	{
                // Identity comparison works because instantiateItem returns the page view itself
                // as the key.
                return view == obj;
	}
}
