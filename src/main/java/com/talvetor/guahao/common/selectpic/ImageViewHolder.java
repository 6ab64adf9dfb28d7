/*
 * Caches a grid cell's picture view and check-mark view, so recycled cells are rebound without
 * lookups.
 */
package com.talvetor.guahao.common.selectpic;

import android.widget.ImageView;

class ImageViewHolder {
    public ImageView image, checkBox;
    final ImageGridAdapter owner;

    ImageViewHolder(ImageGridAdapter owner) {
        this.owner = owner;
    }

}
