// Stand-in replacement for TouchGallery's UrlPagerAdapter (ru.truba.touchgallery.GalleryWidget; the obfuscated
// GalleryWidget.e is this class), in the app's form with thumbnails: pages of image urls, each showing its
// thumbnail until the full image has loaded.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;

import java.util.List;

public class UrlPagerAdapter extends BasePagerAdapter {

    private final List<String> thumbUrls;

    public UrlPagerAdapter(Context context, List<String> urls, List<String> thumbUrls) {
        super(context, urls);
        this.thumbUrls = thumbUrls;
    }

    @Override
    protected String getThumbnail(int position) {
        return thumbUrls != null && position < thumbUrls.size() ? thumbUrls.get(position) : null;
    }
}
