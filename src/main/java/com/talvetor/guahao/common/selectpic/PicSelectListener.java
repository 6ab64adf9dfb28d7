/*
 * Applies check-mark taps from the image grid to the AlbumActivity's selection list. It keeps the
 * adapter's stored flags and the drawn mark in step, and refuses new picks once maxNum is reached.
 */
package com.talvetor.guahao.common.selectpic;

import android.widget.ImageView;

import com.talvetor.guahao.common.utils.ToastUtils;
import com.lanberio.finddoctor.activity.R;

class PicSelectListener implements OnPicSelectListener {
    final AlbumActivity activity;

    PicSelectListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChanged(ImageView checkBox, int position,
                                String path, boolean bol) {
        // At or over the limit a tap can only remove: the flag is cleared and, if deselectPath
        // reports false, the limit message is shown.
        if (activity.selectedPaths.size() >= activity.maxNum) {
            activity.adapter.setChecked(position, false);
            if (!activity.deselectPath(path)) {
                ToastUtils.show(activity, R.string.select_pic_max);
            }
        } else {
            boolean selected;
            // bol is the flag stored before the tap, so the new state is its opposite.
            if (bol) {
                activity.adapter.setChecked(position, false);
                checkBox.setBackgroundResource(R.drawable.icon_img_unselect);
                selected = false;
            } else {
                activity.adapter.setChecked(position, true);
                checkBox.setBackgroundResource(R.drawable.icon_img_selected);
                selected = true;
            }
            if (selected) {
                // This guard keeps a path from being added twice.
                if (!activity.selectedPaths.contains(path)) {
                    activity.selectedPaths.add(path);
                }
            } else {
                activity.deselectPath(path);
            }
            activity.updateCount();
        }
    }
}
