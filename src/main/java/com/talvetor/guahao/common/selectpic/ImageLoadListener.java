/*
 * Shows a toast on the preview screen when a full-size image fails to load.
 */
package com.talvetor.guahao.common.selectpic;

import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.talvetor.guahao.common.utils.ToastUtils;

/**
 * 预览大图加载失败时提示
 */
class ImageLoadListener extends com.image.loader.ImageLoadListener {

    final AbsImgPreView preView;

    ImageLoadListener(AbsImgPreView preView) {
        this.preView = preView;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Only failure is handled. Every failure gets the same message whatever the reason, and
        // other loading events keep the base class behaviour.
        ToastUtils.show(preView, "图片加载失败");
    }
}
