/*
 * Supplies a Gallery with one ZoomableImageView per Image in a list and loads each image's URL
 * into its view through ImageLoader. New views are sized as screenWidth by screenHeight minus
 * offset, and those fields start at zero, so setScreenSize and setOffset need to run before views
 * are built. clear drops the list and releases the BitmapCache, after which getCount reports zero.
 */
package com.talvetor.guahao.hospital.navigation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.image.loader.ImageLoader;

import java.util.List;

public class ImageGalleryAdapter extends BaseAdapter {
	protected List<Image> images = null;
	protected BitmapCache loader = new BitmapCache();
	protected Context context = null;
	protected int screenHeight = 0;
	protected int screenWidth = 0;
	protected int offset = 0;

	@Override
	public Object getItem(int position) {
		return getImage(position);
	}

	public ImageGalleryAdapter(Context context, List<Image> images) {
		this.images = images;
		this.context = context;
		loader.initialize(context);
	}

	public void setScreenSize(int width, int height) {
		screenWidth = width;
		screenHeight = height;
		loader.setTargetSize(width, height);
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	@Override
	public int getCount() {
		return images != null ? images.size() : 0;
	}

	public Image getImage(int pos) {
		// A position at or past the end gives null instead of throwing, while a negative position
		// still reaches List.get.
		return images != null && getCount() > pos ? images.get(pos) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageHolder holder = null;
		// Recycled views carry their ImageHolder in the tag, so the cast in the else branch
		// depends on every view here having been built by this branch.
		if (convertView == null) {
			holder = new ImageHolder();
			holder.imageView = new ZoomableImageView(context, screenWidth,
					screenHeight - offset);

			holder.imageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT,
					Gallery.LayoutParams.FILL_PARENT));
			convertView = holder.imageView;
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		Image image = images.get(position);
		if (image != null) {
			ImageLoader.getInstance(context).displayImage(image.getUrl(), holder.imageView);
		}
		return convertView;
	}

	public void clear() {
		images = null;
		if (loader != null)
			loader.release();
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
	 
}
