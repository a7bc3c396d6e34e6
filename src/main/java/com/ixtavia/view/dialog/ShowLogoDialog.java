/*
 * Full-screen image viewer that shows itself from its constructor. It inflates the dialog and
 * builds one page per URL, each with a "position/total" label and a square, screen-width image
 * loaded by ImageLoader. It then attaches a LogoPagerAdapter, which reads the package-visible
 * pageViews list, and moves to startPage.
 */
package com.ixtavia.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ShowLogoDialog {
    
	/**
	 * Read by LogoPagerAdapter; populatePages appends one view per URL.
	 */
	List<View> pageViews = new ArrayList<View>(); 
	private View rootView;
	private ViewPager pager;
	private Dialog dialog;
	private List<String> imageUrls;
	private int startPage;
	private Activity activity;
	
	public ShowLogoDialog(Activity aty, List<String> urls, int page) {
		this.activity = aty;
		this.imageUrls = urls;
		this.startPage = page;
		 show();
	}
	
	private void show() {
		// Builds a new dialog only when none exists or the current one is not showing.
		if(dialog==null||!dialog.isShowing()) {
			rootView = View.inflate(activity, R.layout.show_logo_dialog,
		                    null);
			dialog = new Dialog(activity, R.style.dialog_full_notitle);
			android.view.Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.PopuAnimationDown);
			dialog.setContentView(rootView);
			pager = (ViewPager) rootView.findViewById(R.id.show_logo_dialog_vp);
			populatePages();
		}
	}
	
	private void populatePages() {
		// With an empty list the dialog is never shown, though an adapter with zero pages is still
		// attached.
		if(imageUrls.size()>0){
			dialog.show();
			 for (int i = 0; i < imageUrls.size(); i++)
		      {
				  View inflate = View.inflate(activity, R.layout.show_logo_dialog_childview,
		                    null);
		          ImageView imageView = (ImageView) inflate.findViewById(R.id.show_logo_dialog_childview_iv);
		          TextView tv = (TextView) inflate.findViewById(R.id.show_logo_dialog_childview_tv);
		          // Example: the third of five images is labelled "3/5".
		          tv.setText((i+1)+"/"+imageUrls.size());
		          // Width and height both equal the screen width, so each image gets a centered
		          // square.
		          RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams(AppUtils.getScreenWidth(), AppUtils.getScreenWidth());
		          params.addRule(RelativeLayout.CENTER_IN_PARENT);
		          imageView.setLayoutParams(params);
		          ImageLoader.getInstance(activity).displayImage(imageUrls.get(i), imageView,false, false);
		          pageViews.add(inflate);
		      }
		}
		
		  
	     LogoPagerAdapter pagerAdapter = new LogoPagerAdapter(ShowLogoDialog.this);

	     pager.setAdapter(pagerAdapter); 
	     pager.setCurrentItem(startPage);
	   }
}
