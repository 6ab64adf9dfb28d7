/*
 * Click handler that closes the picture grid screen by finishing its AlbumActivity, without
 * calling finishSelection.
 */
package com.talvetor.guahao.common.selectpic;

import android.view.View;

class AlbumCloseListener implements View.OnClickListener {
    final AlbumActivity activity;

    AlbumCloseListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
