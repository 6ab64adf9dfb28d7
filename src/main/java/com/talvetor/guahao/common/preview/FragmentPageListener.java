/*
 * Pager listener that writes the index of the page now shown into ImagePreviewFragment.imageIndex.
 * The fragment saves that index so it can restore the same page.
 */
package com.talvetor.guahao.common.preview;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;

class FragmentPageListener implements BasePagerAdapter.OnItemChangeListener {
    final ImagePreviewFragment fragment;

    FragmentPageListener(ImagePreviewFragment f) {
        fragment = f;
    }

    public void onItemChange(int index) {
        fragment.imageIndex = index;
    }
}
