/*
 * Click handler on the picture grid screen that opens the album-choosing screen, passing the
 * current selection list and album mode, with a slide-up animation.
 */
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
        Intent intent = new Intent(activity, AlbumChanceActivity.class);
        intent.putExtra("selectedDataList",
                activity.selectedPaths);
        intent.putExtra("album", activity.albumMode);
        // Request code 0 tags the result delivered when the album-choosing screen closes.
        activity.startActivityForResult(intent, 0);
        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);
    }
}
