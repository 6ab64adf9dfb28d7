/*
 * Displays a swipeable pager of images from a list of paths, opening at a chosen index. Paths are
 * shown either as network URLs with derived thumbnail URLs or as local files. createInstance packs
 * the list, index and mode into arguments, onSaveInstanceState writes the same keys, and
 * onViewCreated reads from whichever bundle applies. On destroy it empties the image loader's
 * memory cache.
 */
package com.talvetor.guahao.hospital.navigation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;

public class ImagePreviewFragment extends RoboSherlockFragment {

	private ArrayList<String> imagesPath;
	/**
	 * Package-visible; its current value is what onSaveInstanceState stores as currentImage.
	 */
	int imageIndex;
	private GalleryViewPager mViewPager;
	private boolean isNetConnection;

	public static Fragment createInstance(Context context,
			ArrayList<String> imagesPath, int imageIndex,
			boolean isNetConnection) {
		Fragment f = new ImagePreviewFragment();
		Bundle bd = new Bundle();
		bd.putSerializable("previewImage", imagesPath);
		bd.putInt("currentImage", imageIndex);
		bd.putBoolean("isNetConnection", isNetConnection);
		f.setArguments(bd);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.navigation_image_activity, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Saved state takes priority over arguments, so the list and index kept at save time are
		// used after recreation.
		if (savedInstanceState == null) {
			imagesPath = (ArrayList<String>) getArguments().getSerializable(
					"previewImage");
			imageIndex = getArguments().getInt("currentImage");
			isNetConnection = getArguments().getBoolean("isNetConnection");
		} else {
			imagesPath = (ArrayList<String>) savedInstanceState
					.getSerializable("previewImage");
			imageIndex = savedInstanceState.getInt("currentImage");
			isNetConnection = savedInstanceState.getBoolean("isNetConnection");
		}
		mViewPager = (GalleryViewPager) view.findViewById(R.id.viewer);
		initView();
	}

	private void initView() {
		ru.truba.touchgallery.GalleryWidget.BasePagerAdapter adapter;
		// For network images each path gets a thumbnail URL from ImageUrlUtils in the same order,
		// so both lists have equal length and index i refers to the same image.
		if (isNetConnection) {
			ArrayList<String> thumImagesPath = new ArrayList<String>();
			for (int i = 0; i < imagesPath.size(); i++) {
				thumImagesPath.add(ImageUrlUtils.getImageUrl(imagesPath
						.get(i)));
			}
			adapter = new ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter(getActivity(), imagesPath, thumImagesPath);
		} else {
			adapter = new ru.truba.touchgallery.GalleryWidget.FilePagerAdapter(getActivity(), imagesPath);
		}
		adapter.setOnItemChangeListener(new ImageIndexListener(this));
		// Keeps three pages loaded on each side of the current one.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(adapter);
		// Called after setAdapter because the pager needs its pages before moving to an index;
		// ViewPager clamps an out-of-range index.
		mViewPager.setCurrentItem(imageIndex);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("previewImage", imagesPath);
		outState.putInt("currentImage", imageIndex);
		outState.putBoolean("isNetConnection", isNetConnection);
	}

	@Override
	public void onDestroy() {
		// Runs before super.onDestroy, while getActivity still returns the host.
		com.image.loader.ImageLoader.getInstance(getActivity()).clearMemoryCache();
		super.onDestroy();
	}

}
