package com.talvetor.guahao.common.selectpic;

import android.content.Intent;
import android.view.View;

import com.lanberio.finddoctor.activity.R;

class AlbumChanceOpenListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumChanceOpenListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.context, AlbumChanceActivity.class);
        intent.putExtra("selectedDataList",
                activity.selectedDataList);
        intent.putExtra("album", activity.album);
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
