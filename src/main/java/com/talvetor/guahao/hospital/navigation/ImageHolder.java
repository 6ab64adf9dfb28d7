/*
 * Per-view holder kept in a gallery page's tag, so ImageGalleryAdapter can reuse it.
 */
package com.talvetor.guahao.hospital.navigation;

import android.widget.ImageView;

class ImageHolder {
	public ImageView imageView;
}
