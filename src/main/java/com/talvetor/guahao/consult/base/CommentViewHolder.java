/*
 * Caches the child views of one comment row so CommentAdapter can rebind a recycled row without
 * searching for them again.
 */
package com.talvetor.guahao.consult.base;

import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {
    public TextView userName;
    public TextView date;
    public TextView content;
    public RatingBar attitude;

    final CommentAdapter adapter;

    CommentViewHolder(CommentAdapter adapter) {
        super();
        this.adapter = adapter;
    }

}
