/*
 * Dialog button handler on the personal-info screen that opens the in-app web page at the
 * "/my/profile/mobile/newbind" path. H5WebUrl.getFullPath turns that path into a full address
 * before WebShareAcvtiity builds the intent.
 */
package com.talvetor.guahao.contact;

import android.content.DialogInterface;

import com.talvetor.guahao.common.web.H5WebUrl;
import com.talvetor.guahao.common.web.WebShareAcvtiity;

class BindMobileClickListener implements DialogInterface.OnClickListener {
    final UpdatePersonalInfoActivity activity;

    BindMobileClickListener(UpdatePersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 跳转到绑定新手机页面
        activity.startActivity(WebShareAcvtiity.createIntent(activity, H5WebUrl.getFullPath("/my/profile/mobile/newbind"), false, 0));
    }
}
