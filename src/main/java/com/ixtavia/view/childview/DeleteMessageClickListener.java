/*
 * Delete-button handler for one row: the position is fixed when the listener is created, and the
 * message id is looked up in host.messages at click time.
 */
package com.ixtavia.view.childview;

import android.view.View;

class DeleteMessageClickListener implements View.OnClickListener {
	final MessageCenterAdapter adapter;
	int position;

	public DeleteMessageClickListener(MessageCenterAdapter host, int index) {
		this.adapter = host;
		this.position = index;
	}

	@Override
	public void onClick(View v) {
		adapter.deleteMessage(adapter.host.messages.get(position).getId(),
				position);
	}

}
