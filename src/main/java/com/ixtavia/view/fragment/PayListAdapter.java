/*
 * Lists the fragment's payList rows and reads that list live on every call, so the callbacks only
 * need to notify the adapter. Recycled rows keep their PayViewHolder in the view tag, which avoids
 * repeated view lookups. Each row shows the logged-in user's photo, the payer name, the order id,
 * the price with the currency suffix and a status line.
 */
package com.ixtavia.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.image.ImageLoader;
import com.ixtavia.common.UserSession;
import com.ixtavia.model.PayDetailInfo;

class PayListAdapter extends BaseAdapter{

	final PayFragment fragment;
	
	PayListAdapter(PayFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public int getCount() {
		return fragment.payList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.payList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow a row when the list is reloaded.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		PayViewHolder holder;
		if (view == null) {
			holder = new PayViewHolder(this);
			view = View.inflate(fragment.getActivity(), R.layout.pay_view_adapter, null);
			holder.icon = (ImageView) view.findViewById(R.id.pay_view_adapter_iv);
			holder.dateText = (TextView) view.findViewById(R.id.pay_view_adapter_tv_date);
			holder.dateLabel = (TextView) view.findViewById(R.id.pay_view_adapter_textview_date);
			holder.orderIdText = (TextView) view.findViewById(R.id.pay_view_adapter_tv_id);
			holder.totalText = (TextView) view.findViewById(R.id.pay_view_adapter_tv_total);
			holder.nameText = (TextView) view.findViewById(R.id.pay_view_adapter_tv_name);
			view.setTag(holder);
		} else {
			holder = (PayViewHolder) view.getTag();
		}
		// The image comes from the login session, not from the row data, and is loaded only when
		// that photo is non-empty.
		if (UserSession.INSTANCE.getLoginInfo().getPhoto() != null && !UserSession.INSTANCE.getLoginInfo().getPhoto().equals("")) {
			ImageLoader.getInstance(fragment.getActivity()).displayImage(UserSession.INSTANCE.getLoginInfo().getPhoto(), holder.icon, true, true);
		}
		
		holder.nameText.setText("付款用户：" + fragment.payList.get(position).getNickname());
		// Status "5" and a null status show the completion label with the date, and any other
		// status hides the date and shows the awaiting-payment text. Every branch sets the
		// visibility of both views, because a recycled row may carry the other state.
		if (fragment.payList.get(position).getStatus() != null) {
			if (fragment.payList.get(position).getStatus().equals("5")) {
				holder.dateLabel.setVisibility(View.VISIBLE);
				holder.dateText.setText(fragment.payList.get(position).getDate());
				holder.dateText.setVisibility(View.VISIBLE);
				holder.dateLabel.setText("完成时间：");
			} else {
				holder.dateLabel.setVisibility(View.VISIBLE);
				holder.dateText.setVisibility(View.GONE);
				holder.dateLabel.setText("待付款");
			}
		} else {
			holder.dateLabel.setVisibility(View.VISIBLE);
			holder.dateText.setText(fragment.payList.get(position).getDate());
			holder.dateText.setVisibility(View.VISIBLE);
			holder.dateLabel.setText("完成时间：");
		}
		
		holder.orderIdText.setText(fragment.payList.get(position).getOrderId());
		holder.totalText.setText(fragment.payList.get(position).getPrice()+"元");
		
		return view;
	}

}
