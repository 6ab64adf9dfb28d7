/*
 * Called with the selected position when a single tap on a gallery image is confirmed.
 */
package com.talvetor.guahao.common.view;

/**
 * 图片浏览中单击图片
 */
public interface GalleryClickListener {
    void onGalleryClick(int position);
}
