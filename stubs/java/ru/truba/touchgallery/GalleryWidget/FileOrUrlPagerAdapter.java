// Stand-in replacement for TouchGallery's mixed adapter in the app's build (ru.truba.touchgallery.GalleryWidget;
// the obfuscated GalleryWidget.c is this class): pages of local files and urls together; a url has its
// thumbnail, a local file has "" as thumbnail.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;

import java.util.List;

public class FileOrUrlPagerAdapter extends UrlPagerAdapter {

    public FileOrUrlPagerAdapter(Context context, List<String> paths, List<String> thumbUrls) {
        super(context, paths, thumbUrls);
    }
}
