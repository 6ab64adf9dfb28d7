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
        if (activity.selectedDataList.size() >= activity.maxCount) {
            activity.gridAdapter.setChecked(position, false);
            if (!activity.removeSelected(path)) {
                ToastUtils.show(activity, R.string.select_pic_max);
            }
        } else {
            boolean selected;
            if (bol) {
                activity.gridAdapter.setChecked(position, false);
                checkBox.setBackgroundResource(R.drawable.icon_img_unselect);
                selected = false;
            } else {
                activity.gridAdapter.setChecked(position, true);
                checkBox.setBackgroundResource(R.drawable.icon_img_selected);
                selected = true;
            }
            if (selected) {
                if (!activity.selectedDataList.contains(path)) {
                    activity.selectedDataList.add(path);
                }
            } else {
                activity.removeSelected(path);
            }
            activity.refreshSelectedState();
        }
    }
}
