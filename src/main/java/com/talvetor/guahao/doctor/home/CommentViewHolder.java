/*
 * Caches one review row's views together with the owning CommentAdapter. It covers both the main
 * comment's views and a container with its own views for an appended comment, so the row can be
 * filled without searching the view tree again.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

class CommentViewHolder {
    final CommentAdapter adapter;

    CommentViewHolder(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    TextView diseaseNameView;
    TextView userNameView;
    TextView contentView;
    TextView dateView;
    TextView appendContentView;
    View appendContainer;
    TextView appendDateView;
    TextView appendTypeView;
    TextView effectView;
    TextView attitudeView;
    TextView typeView;
    RatingBar attitudeRating;
    TextView appendUserNameView;
}
