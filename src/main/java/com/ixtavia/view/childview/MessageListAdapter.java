package com.ixtavia.view.childview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.callback.AppUtils;
import com.ixtavia.image.ImageLoader;

/**
 * Conversation rows for ContactListView. Each row scrolls sideways to reveal a delete button.
 */
class MessageListAdapter extends BaseAdapter {
	ResultCallback listener;
	final ContactListView owner;

	MessageListAdapter(ContactListView owner, ResultCallback listener) {
		super();
		this.owner = owner;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return this.owner.sortedContacts.size();
	}

	@Override
	public Object getItem(int position) {
		return this.owner.sortedContacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = View.inflate(this.owner.activity,
					R.layout.person_msg_list_adapter, null);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.person_message_list_adapter_iv_icon);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.person_message_list_adapter_tv_name);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.person_message_list_adapter_tv_date);
			holder.messageView = (TextView) convertView
					.findViewById(R.id.person_message_list_adapter_tv_message);
			holder.countView = (TextView) convertView
					.findViewById(R.id.person_message_list_adapter_tv_count);
			holder.deleteView = (RelativeLayout) convertView
					.findViewById(R.id.person_message_list_adapter_delete);
			holder.contentView = (RelativeLayout) convertView
					.findViewById(R.id.person_message_list_adapter_ll);
			holder.scrollView = (HorizontalScrollView) convertView
					.findViewById(R.id.person_message_list_adapter_scrollview);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (this.owner.sortedContacts.get(position).getPhotoUrl() != null) {
			ImageLoader.getInstance(this.owner.activity).displayImage(
					this.owner.sortedContacts.get(position)
							.getPhotoUrl(), holder.icon, true, false);
		}
		holder.nameView.setText(owner.sortedContacts.get(position)
				.getNickname());
		holder.dateView.setText(AppUtils
				.formatTimestamp(this.owner.sortedContacts.get(position).getTime()));
		// The badge is hidden for counts of zero or below, so a recycled row does not keep an old
		// count.
		if (this.owner.sortedContacts.get(position).getUnReadCount() > 0) {
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setText(this.owner.sortedContacts
					.get(position).getUnReadCount() + "");
		} else {
			holder.countView.setVisibility(View.GONE);
		}

		// The last message is stored as "type:content"
		String message = "";
		if (this.owner.sortedContacts.get(position).getMessage() != null
				&& this.owner.sortedContacts.get(position)
						.getMessage().contains(":")) {
			// A limit of 2 splits only at the first colon, so content containing colons stays
			// whole. For example, txt:"a:b" gives type txt and content "a:b".
			String[] mess = this.owner.sortedContacts
					.get(position).getMessage().split(":", 2);

			String type = mess[0];
			String con = mess[1];
			if (type.equals("txt")) {
				// Drops the first and last character of the content, so "hi" in quotes becomes hi.
				// The content must be at least two characters long.
				message = con.substring(1, con.length() - 1);
			} else if (type.equals("image")) {
				message = "图片";
			} else if (type.equals("voice")) {
				message = "语音";
			}
			// Any type other than txt, image or voice shows an empty message.
			holder.messageView.setText(message);
		} else {
			holder.messageView.setText("");
		}

		// The content area fills the screen so the delete button is only reachable by swiping
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.contentView
				.getLayoutParams();
		params.width = AppUtils.getScreenWidth();
		holder.contentView.setLayoutParams(params);

		holder.deleteView.setOnClickListener(new DeleteContactClickListener(this, position));

		// A fresh touch listener per bind keeps the position in step with the recycled row.
		convertView.setOnTouchListener(new SwipeTouchListener(this, position));

		// A recycled row may still be swiped open, so it is reset to closed.
		if (holder.scrollView.getScrollX() != 0)
			holder.scrollView.scrollTo(0, 0);

		return convertView;
	}
}
