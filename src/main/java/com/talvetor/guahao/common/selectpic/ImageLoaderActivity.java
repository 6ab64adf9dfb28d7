/*
 * Base activity that sets up the Universal Image Loader singleton and one set of display options
 * in onCreate. Subclasses can pass imageLoader and displayOptions to their adapters once
 * super.onCreate has run.
 */
package com.talvetor.guahao.common.selectpic;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.talvetor.guahao.common.base.BaseActivity;
import com.lanberio.finddoctor.activity.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

abstract public class ImageLoaderActivity extends BaseActivity {

    protected ImageLoaderActivity activity = null;

    protected ImageLoader imageLoader;
    protected DisplayImageOptions displayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        // RGB_565 uses half the bitmap memory of ARGB_8888. A placeholder shows while loading, and
        // loaded images are cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                                 .imageScaleType(ImageScaleType.EXACTLY)
                                 .bitmapConfig(Bitmap.Config.RGB_565)
                                 .showImageOnLoading(R.drawable.pic_loading)
                                 .cacheInMemory(true)
                                 .cacheOnDisk(true)
                                 .build();

    }

}
