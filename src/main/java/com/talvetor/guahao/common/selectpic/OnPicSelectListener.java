/*
 * Callback for a tapped check mark, with its cell position, path and stored flag.
 */
package com.talvetor.guahao.common.selectpic;

import android.widget.ImageView;

public interface OnPicSelectListener {
	void onSelectChanged(ImageView checkBox, int pos, String path, boolean checked);
}
