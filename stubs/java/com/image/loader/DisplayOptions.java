// Stand-in replacement for the image loader library's display options (com.image.loader; the obfuscated
// com.a.a.g is this class). Written from its callers: placeholder images and rounded corners, handed on to
// Universal-Image-Loader's DisplayImageOptions.
package com.image.loader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class DisplayOptions {

    static final DisplayOptions DEFAULT = new DisplayOptions();

    private int loadingImage;
    private int errorImage;
    private int roundRadius;
    private DisplayImageOptions built;

    public DisplayOptions setLoadingImage(int resId) {
        loadingImage = resId;
        built = null;
        return this;
    }

    public DisplayOptions setErrorImage(int resId) {
        errorImage = resId;
        built = null;
        return this;
    }

    /** Corner radius in pixels; 0 = square corners. */
    public DisplayOptions setRoundRadius(int radiusPx) {
        roundRadius = radiusPx;
        built = null;
        return this;
    }

    synchronized DisplayImageOptions toUil() {
        if (built == null) {
            DisplayImageOptions.Builder b = new DisplayImageOptions.Builder()
                    .cacheInMemory(true).cacheOnDisk(true)
                    .showImageOnLoading(loadingImage)
                    .showImageForEmptyUri(errorImage != 0 ? errorImage : loadingImage)
                    .showImageOnFail(errorImage != 0 ? errorImage : loadingImage);
            if (roundRadius > 0) {
                b.displayer(new RoundedBitmapDisplayer(roundRadius));
            }
            built = b.build();
        }
        return built;
    }
}
