// Stand-in replacement for TouchGallery's BasePagerAdapter (ru.truba.touchgallery.GalleryWidget; the obfuscated
// GalleryWidget.a is this class, GalleryWidget.b its OnItemChangeListener). Written from its callers: one page per
// image path, each shown through the app's image loader (com.image.loader), and a listener told which page is
// current.
package ru.truba.touchgallery.GalleryWidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.image.loader.ImageLoader;

import java.util.List;

public class BasePagerAdapter extends PagerAdapter {

    public interface OnItemChangeListener {
        void onItemChange(int currentPosition);
    }

    protected final Context context;
    protected final List<String> resources;
    private OnItemChangeListener listener;
    private int currentPosition = -1;

    public BasePagerAdapter(Context context, List<String> resources) {
        this.context = context;
        this.resources = resources;
    }

    public void setOnItemChangeListener(OnItemChangeListener listener) {
        this.listener = listener;
    }

    /** The thumbnail shown while the page's image loads; null or "" for none. */
    protected String getThumbnail(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return resources == null ? 0 : resources.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(context);
        ImageLoader loader = ImageLoader.getInstance(context);
        String thumb = getThumbnail(position);
        if (thumb != null && thumb.length() > 0) {
            loader.displayImage(thumb, addImage(page));
        }
        loader.displayImage(resources.get(position), addImage(page));
        container.addView(page, 0);
        return page;
    }

    private ImageView addImage(FrameLayout page) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        page.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // pages are rebuilt after the path list changes
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            currentPosition = position;
            if (listener != null) {
                listener.onItemChange(position);
            }
        }
    }
}
