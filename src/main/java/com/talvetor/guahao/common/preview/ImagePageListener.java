package com.talvetor.guahao.common.preview;

import ru.truba.touchgallery.GalleryWidget.b;

class ImagePageListener implements b{


  final ImagePreviewActivity activity;

  ImagePageListener(ImagePreviewActivity activity)
  {
    this.activity = activity;
  }

  public void a(int index)
  {
    activity.currentIndex = index;
  }
}
