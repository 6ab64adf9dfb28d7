/*
 * Opens the preview screen for the selected pictures, starting at the first, with request code
 * 1000; a tap with nothing selected does nothing.
 */
package com.talvetor.guahao.common.selectpic;

import android.view.View;

class PreviewOpenListener implements View.OnClickListener {
    final AlbumActivity activity;

    PreviewOpenListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPaths.size() > 0) {
            activity.startActivityForResult(AbsImgPreView.createIntent(
                    activity, activity.selectedPaths, 0), 1000);
        }
    }
}
