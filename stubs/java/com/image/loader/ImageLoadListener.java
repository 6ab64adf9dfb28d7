// Stand-in replacement for the image loader library's load callback (com.image.loader; the obfuscated
// com.a.a.h is this class). A do-nothing default callback; subclasses override Universal-Image-Loader's
// onLoadingComplete / onLoadingFailed, to which ImageLoader hands it on.
package com.image.loader;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class ImageLoadListener extends SimpleImageLoadingListener {

    public ImageLoadListener() {
    }
}
