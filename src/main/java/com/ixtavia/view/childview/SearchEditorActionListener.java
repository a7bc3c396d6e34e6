/*
 * Filters the logistics list when search or Enter is pressed, keeping entries whose send value
 * contains the trimmed query.
 */
package com.ixtavia.view.childview;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixtavia.callback.AppUtils;
import com.ixtavia.model.WuliuList;

import java.util.ArrayList;
import java.util.List;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
	final LogisticsListView owner;

	SearchEditorActionListener(LogisticsListView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Search action or Enter key press
		if (actionId == EditorInfo.IME_ACTION_SEARCH || ((event != null)
				&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
				&& (event.getAction() == KeyEvent.ACTION_DOWN))) {
			// An empty box is consumed without change. Whitespace-only text passes this check and,
			// once trimmed to empty, matches every entry.
			if (this.owner.searchEdit.getText().toString().equals(""))
				return true;
			// Filtering reads info's list whatever its code. Only a null info or an empty list
			// stops it here.
			if ((this.owner.info == null)
					|| (this.owner.info.getList().size() == 0)) {
				AppUtils.showToast("没有搜索到数据", false);
				return true;
			}
			List<WuliuList> filterList = new ArrayList<WuliuList>();
			String str = this.owner.searchEdit.getText().toString().trim();
			for (int i = 0; i < this.owner.info.getList().size(); ++i)
				if (this.owner.info.getList().get(i).getSend_value().contains(str)) {
					filterList.add(this.owner.info.getList().get(i));
				}
			// With no matches, the current adapter stays, so the previous rows remain visible
			// beneath the toast.
			if (filterList.size() != 0) {
				this.owner.listView.setAdapter(new LogisticsListAdapter(this.owner, filterList));
			} else {
				AppUtils.showToast("没有搜索到数据", false);
			}
			// Returning true consumes the action, so the keyboard's default handling for it does
			// not run.
			return true;
		}
		return false;
	}
}
