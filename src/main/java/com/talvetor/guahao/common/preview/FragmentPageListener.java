package com.talvetor.guahao.common.preview;

import ru.truba.touchgallery.GalleryWidget.b;

class FragmentPageListener implements b {
    final ImagePreviewFragment fragment;

    FragmentPageListener(ImagePreviewFragment f) {
        fragment = f;
    }

    public void a(int index) {
        fragment.imageIndex = index;
    }
}
