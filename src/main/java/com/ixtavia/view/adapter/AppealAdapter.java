/*
 * Binds a list of AppealInfo records to appeal rows, filling each row's dates, a shortened reason,
 * a status label and a logo image. Each bind attaches a fresh AppealItemClickListener carrying the
 * row position. That listener, and the AppealDetailCallback it creates, read the activity and list
 * fields straight from this adapter. Row views are reused through an AppealViewHolder stored in
 * the view tag, so every bind must reset each widget it touches.
 */
package com.ixtavia.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.image.ImageLoader;
import com.ixtavia.model.AppealInfo;

import java.util.List;

public class AppealAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and load images, and read by the click listener to start the detail
     * request.
     */
    Activity activity;
    /**
     * Held by reference, not copied; the listener and callback look records up by position in this
     * same list.
     */
    List<AppealInfo> appeals;

    public AppealAdapter(Activity activity, List<AppealInfo> appeal) {
        this.activity = activity;
        this.appeals = appeal;
    }

    @Override
    public int getCount() {
        return appeals.size();
    }

    @Override
    public Object getItem(int position) {
        return appeals.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AppealViewHolder holder = null;
        // A null view means no recycled row is available, so the layout is inflated once and its
        // children cached in a holder on the tag; later binds skip findViewById.
        if (view == null) {
            holder = new AppealViewHolder(this);
            view = View.inflate(activity, R.layout.appeal_list_adapter_layout, null);
            holder.logo = (ImageView) view.findViewById(R.id.appeal_list_adapter_iv);
            holder.appealTime = (TextView) view.findViewById(R.id.appeal_list_adapter_tv_appealtime);
            holder.handleTime = (TextView) view.findViewById(R.id.appeal_list_adapter_tv_handletime);
            holder.content = (TextView) view.findViewById(R.id.appeal_list_adapter_tv_content);
            holder.state = (TextView) view.findViewById(R.id.appeal_list_adapter_tv_state);
            holder.container = (RelativeLayout) view.findViewById(R.id.appeal_list_adapter_rl);
            view.setTag(holder);
        } else {
            holder = (AppealViewHolder) view.getTag();
        }

        // fill
        holder.appealTime.setText(appeals.get(position).getAppealDate());
        // An empty string is set explicitly when there is no response date, so a recycled row
        // never shows the previous appeal's date.
        if (appeals.get(position).getResponseDate() != null) {
            holder.handleTime.setText(appeals.get(position).getResponseDate());
        } else {
            holder.handleTime.setText("");
        }

        // Reasons longer than five characters are cut to their first five plus an ellipsis, for
        // example "abcdefgh" becomes "abcde..."; a reason of five or fewer characters is shown
        // whole.
        if (appeals.get(position).getReason().length() > 5) {
            holder.content
            .setText(appeals.get(position).getReason().substring(0, 5) + "...");
        } else {
            holder.content.setText(appeals.get(position).getReason());
        }

        // The status string is parsed as an integer, and values 0, 1 and 2 each select a fixed
        // label.
        switch (Integer.valueOf(appeals.get(position).getStatus())) {
        case 0:
            holder.state.setText("已关闭");
            break;
        case 1:
            holder.state.setText("处理中");
            break;
        case 2:
            holder.state.setText("处理完成");
            break;

        // Any other status value leaves the state text unchanged.
        default:
            break;
        }

        // bind click action
        holder.container.setOnClickListener(new AppealItemClickListener(this, position));

        // ready picture
        ImageLoader.getInstance(activity).displayImage(appeals.get(position).getLogo(), holder.logo, true, false);
        // The logo is requested through the shared ImageLoader after the text is set; the two
        // boolean flags are passed as given to displayImage.
        return view;
    }
}
