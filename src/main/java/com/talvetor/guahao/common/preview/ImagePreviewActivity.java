/*
 * Full-screen gallery of image paths taken from injected intent extras, opened at a given index.
 * In add mode the action bar gets an extra action that deletes the image on screen. The activity
 * finishes with the remaining paths as RESULT_OK data when home is pressed, when back is released,
 * or when the last image is deleted. ImagePageListener keeps currentIndex in step with paging, so
 * removal targets the page shown.
 */
package com.talvetor.guahao.common.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

@ContentView(R.layout.navigation_image_activity)
public class ImagePreviewActivity extends BaseActivity implements
    View.OnClickListener {

  @InjectExtra("ImagePreviewActivity.previewImage")
  private ArrayList<String> imagePaths;

  @InjectExtra("ImagePreviewActivity.currentImage")
  int currentIndex;
  @InjectExtra("ImagePreviewActivity.isAdd")
  private boolean isAdd;
  private GalleryViewPager viewPager;

  public static Intent newIntent(Context context, ArrayList<String> images, int index, boolean isNet, boolean isAdd) {
    return new android.content.Intent(context, ImagePreviewActivity.class)
        .putExtra("ImagePreviewActivity.previewImage", images)
        .putExtra("ImagePreviewActivity.currentImage", index)
        .putExtra("ImagePreviewActivity.isNetConnection", isNet)
        .putExtra("ImagePreviewActivity.isAdd", isAdd);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initActionBar();
    initViewPager();
  }

  private void initActionBar() {
    Drawable backIcon = getResources().getDrawable(R.drawable.ic_back);
    String title = getString(R.string.actionbar_image_preview);
    String actionText = getString(R.string.actionbar_image_preview_next);
    // Only add mode passes the action text. onClick treats the actionbar_next_step click as
    // delete.
    if (!isAdd) {
      ActionBarHelper.setup(this, this.getSupportActionBar(),
          backIcon,  title);
    } else {
      ActionBarHelper.setup(this, this.getSupportActionBar(),
          backIcon, title, actionText, null);
    }

  }

  private void initViewPager() {

    // Network URLs get a thumbnail URL from ImageUrlUtils, and local paths get an empty string.
    // Both lists therefore keep the same length and indices.
    ArrayList<String> thumbnailPath = new ArrayList<String>();
    for (int i = 0; i < imagePaths.size(); i++) {
      thumbnailPath.add(URLUtil.isNetworkUrl(imagePaths.get(i)) ? ImageUrlUtils
          .getImageUrl(imagePaths.get(i)) : "");
    }

    ru.truba.touchgallery.GalleryWidget.BasePagerAdapter adapter = new ru.truba.touchgallery.GalleryWidget.FileOrUrlPagerAdapter(
        this, imagePaths,thumbnailPath);
    adapter.setOnItemChangeListener(new ImagePageListener(this));

    viewPager = (GalleryViewPager) findViewById(R.id.viewer);
    // Keeps up to three pages on each side alive, so neighbouring images are not rebuilt while
    // swiping.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setAdapter(adapter);
    // The adapter must be set first, or there are no pages to select.
    viewPager.setCurrentItem(currentIndex);
  }

  /**
   * Removes the entry at currentIndex and asks the adapter to refresh; removing index 1 of [a, b,
   * c] leaves [a, c]. When the list becomes empty, the activity returns an empty list.
   */
  private void removeCurrentImage() {

    imagePaths.remove(currentIndex);
    viewPager.getAdapter().notifyDataSetChanged();
    if (imagePaths.size() == 0) {
      finishWithResult();
    }

  }

  private void finishWithResult() {
    // Frees cached bitmaps before returning the possibly shortened list under the key
    // "previewImage".
    com.image.loader.ImageLoader.getInstance(this).clearMemoryCache();
    Intent i = new Intent();
    i.putStringArrayListExtra("previewImage", imagePaths);
    setResult(RESULT_OK, i);
    finish();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.actionbar_home_btn:
        finishWithResult();
        break;
      case R.id.actionbar_next_step:
        removeCurrentImage();
        break;
    }

  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    // Back finishes with the result first, and the key event is still passed on to super.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      finishWithResult();
    }
    return super.onKeyUp(keyCode, event);
  }

}
