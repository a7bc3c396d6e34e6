/*
 * Caches one comment row's child views so CommentListAdapter can rebind a recycled row without
 * looking up its widgets again.
 */
package com.ixtavia.view.adapter;

import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {
    TextView orderIdView;
    TextView userNameView;
    TextView dateView;
    TextView contentView;
    Button contactButton;
    RatingBar ratingBar;

    /**
     * Back reference to the owning adapter.
     */
    final CommentListAdapter adapter;

    CommentViewHolder(CommentListAdapter adapter) {
        this.adapter = adapter;
    }
}
