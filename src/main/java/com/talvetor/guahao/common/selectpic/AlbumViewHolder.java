/*
 * Caches one album row's thumbnail and name views, so a recycled row can be rebound without
 * looking them up again.
 */
package com.talvetor.guahao.common.selectpic;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
    ImageView thumbnail;
    TextView name;
    final AlbumChanceActivity activity;

    AlbumViewHolder(AlbumChanceActivity activity) {
        this.activity = activity;
    }
}
