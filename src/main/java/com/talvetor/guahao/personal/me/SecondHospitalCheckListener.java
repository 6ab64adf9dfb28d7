package com.talvetor.guahao.personal.me;

import android.view.View;
import android.widget.ImageView;

import com.talvetor.guahao.hospital.home.AttentionHospitalEntity;
import com.lanberio.finddoctor.activity.R;

/**
 * Toggles the attention flag on the second slot's entity together with its check icon. The click
 * changes only the in-memory entity and makes no server request.
 */
class SecondHospitalCheckListener implements View.OnClickListener {
    final FavHospitalFragment fragment;
    final AttentionHospitalEntity entity;
    final ImageView checkView;

    SecondHospitalCheckListener(final FavHospitalFragment fragment, final AttentionHospitalEntity entity, final ImageView view) {
        this.fragment = fragment;
        this.entity = entity;
        checkView = view;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // The current flag decides both the new icon and the new flag, so the two always flip
        // together.
        if (entity.isAttention()) {
            // set check box unselected
            checkView.setBackgroundResource(R.drawable.icon_checkbox_unchecked);
            entity.setAttention(false);
        } else {
            // set check box selected
            checkView.setBackgroundResource(R.drawable.icon_checkbox_checked);
            entity.setAttention(true);
        }
    }
}
