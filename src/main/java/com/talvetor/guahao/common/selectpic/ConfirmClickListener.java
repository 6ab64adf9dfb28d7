/*
 * Click handler that ends picking on the picture grid screen by calling the activity's
 * finishSelection.
 */
package com.talvetor.guahao.common.selectpic;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final AlbumActivity activity;

    ConfirmClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishSelection();
    }
}
