// Stand-in replacement for TouchGallery's FilePagerAdapter (ru.truba.touchgallery.GalleryWidget; the obfuscated
// GalleryWidget.d is this class): pages of local image files.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;

import java.util.List;

public class FilePagerAdapter extends BasePagerAdapter {

    public FilePagerAdapter(Context context, List<String> filePaths) {
        super(context, filePaths);
    }
}
