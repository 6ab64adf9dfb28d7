/*
 * Gallery adapter that works like ImageGalleryAdapter, but also paints each page's zoomable view
 * with a fixed light background color before the image loader fills it.
 */
package com.talvetor.guahao.hospital.navigation;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import com.image.loader.ImageLoader;

import java.util.List;

public class ColoredImageAdapter extends ImageGalleryAdapter{

	public ColoredImageAdapter(Context context, List<Image> images) {
		super(context, images);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColoredImageHolder holder = null;
		// Views are recycled: a new ZoomableImageView, sized to the screen height minus offset, is
		// built only when convertView is null, and its holder is kept in the view's tag.
		if (convertView == null) {
			holder = new ColoredImageHolder();
			holder.imageView = new ZoomableImageView(context, screenWidth,
					screenHeight - offset);

			holder.imageView.setLayoutParams(new Gallery.LayoutParams(
					Gallery.LayoutParams.FILL_PARENT,
					Gallery.LayoutParams.FILL_PARENT));
			convertView = holder.imageView;
			convertView.setTag(holder);
		} else {
			holder = (ColoredImageHolder) convertView.getTag();
		}
		Image image = images.get(position);
		if (image != null) {
			holder.imageView.setBackgroundColor(Color.rgb(237, 241, 227));
			ImageLoader.getInstance(context).displayImage(image.getUrl(), holder.imageView);
		}
		return convertView;
	}

}
