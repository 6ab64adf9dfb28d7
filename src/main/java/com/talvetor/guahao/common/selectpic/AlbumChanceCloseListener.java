/*
 * Click handler that closes the album-choosing screen by finishing the AlbumChanceActivity it
 * holds.
 */
package com.talvetor.guahao.common.selectpic;

import android.view.View;

class AlbumChanceCloseListener implements View.OnClickListener {
    final AlbumChanceActivity activity;

    AlbumChanceCloseListener(AlbumChanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
