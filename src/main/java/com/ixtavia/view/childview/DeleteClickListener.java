package com.ixtavia.view.childview;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final MessageCenterAdapter adapter;
	int position;

	public DeleteClickListener(MessageCenterAdapter host, int index) {
		this.adapter = host;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		adapter.deleteMessage(adapter.host.messages.get(position).getId(),
				position);
	}

}
