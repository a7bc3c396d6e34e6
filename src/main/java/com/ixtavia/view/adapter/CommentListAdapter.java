/*
 * Binds CommentInfo records to comment rows showing the order id, user name, date, content and a
 * star rating. Rows are reused through a CommentViewHolder kept in the view tag. Each bind
 * attaches a new CommentContactListener for the row position; that listener reads this adapter's
 * activity and comment list directly to open a chat.
 */
package com.ixtavia.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixtavia.R;
import com.ixtavia.model.CommentInfo;
import com.ixtavia.view.control.CustomViewAnimator;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Read by CommentContactListener to build and start the chat intent.
     */
    Activity activity;
    /**
     * Shared by reference with CommentContactListener, which indexes it by the bound position.
     */
    List<CommentInfo> comments;
    /**
     * Stored from the constructor; getView does not use it.
     */
    private CustomViewAnimator animator;

    public CommentListAdapter(Activity activity, List<CommentInfo> comments, CustomViewAnimator animator) {
        this.activity = activity;
        this.comments = comments;
        this.animator = animator;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CommentViewHolder holder = null;
        // On a fresh row, the layout is inflated and each child view is looked up once, then
        // cached in the tag for later rebinds.
        if (view == null) {
            holder = new CommentViewHolder(this);
            view = View.inflate(activity, R.layout.comment_list_adapter_layout, null);
            holder.orderIdView = (TextView) view.findViewById(R.id.comment_list_adapter_orderid_tv);
            holder.userNameView = (TextView) view.findViewById(R.id.comment_list_adapter_username_tv);
            holder.dateView = (TextView) view.findViewById(R.id.comment_list_adapter_date_tv);
            holder.contentView = (TextView) view.findViewById(R.id.comment_list_adapter_content_tv);
            holder.contactButton = (Button) view.findViewById(R.id.comment_list_adapter_contact_btn);
            holder.ratingBar = (RatingBar) view.findViewById(R.id.comment_list_adapter_star_bar);
            view.setTag(holder);
        } else {
            holder = (CommentViewHolder) view.getTag();
        }

        // fill
        holder.orderIdView.setText(comments.get(position).getOrderId());
        holder.userNameView.setText(comments.get(position).getUserName());
        holder.dateView.setText(comments.get(position).getDate());
        holder.contentView.setText(comments.get(position).getContent());

        // bind
        holder.contactButton.setOnClickListener(new CommentContactListener(this, position));

        // The star field is a string parsed to an integer and applied as the bar's progress, not
        // its rating, so its meaning depends on the bar's max as set in the layout.
        holder.ratingBar.setProgress(Integer.valueOf(comments.get(position).getStar()));
        // The bar is made non-clickable so the row only displays the score.
        holder.ratingBar.setClickable(false);
        // Every text field is overwritten on each bind, so recycled rows show no stale values.
        return view;
    }
}
