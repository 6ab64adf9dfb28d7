// Stand-in replacement for the app's image loader library (com.image.loader; the obfuscated com.a.a.i and
// the com.imageloader.core.ImageLoader imports are this class). Not available from any registry: written from
// its callers; every call hands on to Universal-Image-Loader 1.9.5, which does the loading and caching.
package com.image.loader;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;

public class ImageLoader {

    private static ImageLoader instance;

    private final com.nostra13.universalimageloader.core.ImageLoader uil;

    public ImageLoader(Context context) {
        uil = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        if (!uil.isInited()) {
            uil.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader(context);
        }
        return instance;
    }

    public static ImageLoader with(Context context) {
        return getInstance(context);
    }

    public static ImageLoader get(Context context) {
        return getInstance(context);
    }

    public void displayImage(String url, ImageView view) {
        uil.displayImage(toUri(url), view, DisplayOptions.DEFAULT.toUil());
    }

    public void displayImage(String url, ImageView view, DisplayOptions options) {
        uil.displayImage(toUri(url), view, optionsOf(options));
    }

    /** Loads a local file; defaultResId (0 = none) is shown while it loads and when it fails. */
    public void displayImage(File file, ImageView view, DisplayOptions options, int defaultResId) {
        DisplayImageOptions uilOptions = optionsOf(options);
        if (defaultResId != 0) {
            uilOptions = new DisplayImageOptions.Builder().cloneFrom(uilOptions)
                    .showImageOnLoading(defaultResId).showImageOnFail(defaultResId).build();
        }
        uil.displayImage(toUri(file), view, uilOptions);
    }

    public void displayImage(File file, ImageView view, ImageLoadListener listener) {
        uil.displayImage(toUri(file), view, DisplayOptions.DEFAULT.toUil(), listener);
    }

    /** Shows the image at its full size (not scaled down to the view). */
    public void displayFullImage(String url, ImageView view) {
        uil.displayImage(toUri(url), view, new DisplayImageOptions.Builder()
                .cloneFrom(DisplayOptions.DEFAULT.toUil()).imageScaleType(ImageScaleType.NONE).build());
    }

    public void display(String url, ImageView view) {
        displayImage(url, view);
    }

    public void load(String url, ImageView view) {
        displayImage(url, view);
    }

    public void displayWithOptions(String url, ImageView view, DisplayOptions options) {
        displayImage(url, view, options);
    }

    public void clearMemoryCache() {
        uil.clearMemoryCache();
    }

    private static DisplayImageOptions optionsOf(DisplayOptions options) {
        return (options != null ? options : DisplayOptions.DEFAULT).toUil();
    }

    private static String toUri(File file) {
        return file == null ? null : "file://" + file.getAbsolutePath();
    }

    /** Server urls pass through; a bare local path becomes a file:// uri. */
    private static String toUri(String url) {
        if (url != null && url.startsWith("/")) {
            return "file://" + url;
        }
        return url;
    }
}
