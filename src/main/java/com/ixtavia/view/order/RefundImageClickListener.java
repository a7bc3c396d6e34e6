/*
 * Click handler for one image in a list on the detail panel. It builds a ShowLogoDialog over the
 * panel's activity with the whole list and the clicked position.
 */
package com.ixtavia.view.order;

import android.view.View;

import com.ixtavia.view.dialog.ShowLogoDialog;

import java.util.List;

class RefundImageClickListener implements android.view.View.OnClickListener {

	private List<String> items;
	/**
	 * Index of the clicked item within items, passed on to the dialog.
	 */
	private int position;

	final OrderDetailView panel;

	public RefundImageClickListener(OrderDetailView orderDetailView, List list, int position) {
		this.panel = orderDetailView;
		this.position = position;
		this.items = list;
	}

	@Override
	public void onClick(View v) {
		new ShowLogoDialog(panel.activity, items, position);
	}

}
