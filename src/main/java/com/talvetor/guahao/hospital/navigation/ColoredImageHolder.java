/*
 * Holds the view a recycled ColoredImageAdapter page reuses through its tag.
 */
package com.talvetor.guahao.hospital.navigation;

import android.widget.ImageView;

class ColoredImageHolder {
	public ImageView imageView;
}
