/*
 * Caches one appeal row's child views so AppealAdapter can rebind a recycled row without looking
 * up its widgets again.
 */
package com.ixtavia.view.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AppealViewHolder {
    ImageView logo;
    TextView appealTime;
    TextView handleTime;
    TextView content;
    TextView state;
    RelativeLayout container;
    /**
     * Back reference to the adapter that created this holder.
     */
    final AppealAdapter adapter;

    public AppealViewHolder(AppealAdapter adapter) {
        this.adapter = adapter;
    }
}
