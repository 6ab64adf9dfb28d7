/*
 * Pager listener that stores the index of the newly shown page in
 * ImagePreviewActivity.currentIndex. That index decides which image the remove action deletes.
 */
package com.talvetor.guahao.common.preview;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;

class ImagePageListener implements BasePagerAdapter.OnItemChangeListener {


  final ImagePreviewActivity activity;

  ImagePageListener(ImagePreviewActivity activity)
  {
    this.activity = activity;
  }

  public void onItemChange(int index)
  {
    activity.currentIndex = index;
  }
}
