// Stand-in replacement for TouchGallery's GalleryViewPager (ru.truba.touchgallery.GalleryWidget), which no
// registry serves. Its callers (the image preview screens) use only the ViewPager API, so it is the support
// library's ViewPager under this name.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
