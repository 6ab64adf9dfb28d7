/*
 * Shows a single hospital map image in a gallery. newInstance stores the type, image url and
 * screen info both in fields and in the arguments bundle, and onViewCreated reads them back from
 * that bundle so they outlive fragment recreation. It then picks a colored adapter for TYPE_INNER
 * and a plain one otherwise, sizes it to the screen and attaches it to the gallery. onDestroy
 * later clears that adapter.
 */
package com.talvetor.guahao.hospital.navigation;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.common.view.MyGallery;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class HospitalPlaneGraghFragment extends RoboSherlockFragment{

	public static final int TYPE_INNER = 0;

	public static final int TYPE_FLOOR = 1;

	/**
	 * 图层类型
	 */
	public static final String GRAGH_TYPE = "gragh_type";

	/**
	 * 图层url
	 */
	public static final String GRAGH_URL = "gragh_url";

	/**
	 * 图层界面参数信息
	 */
	public static final String SCREEN_INFO = "screen_info";

	private MyGallery mHospitGallery;

	private ImageGalleryAdapter mHospitalAdapter;

	private ScreenInfo mScreenInfo;

	private int type;

	private String url;

	public static HospitalPlaneGraghFragment newInstance(int type, String url,
			ScreenInfo info) {
		HospitalPlaneGraghFragment fragment = new HospitalPlaneGraghFragment();
		fragment.mScreenInfo = info;
		fragment.type = type;
		fragment.url = url;
		Bundle args = new Bundle();
		args.putInt(GRAGH_TYPE, type);
		args.putString(GRAGH_URL, url);
		args.putSerializable(SCREEN_INFO, info);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false for attachToRoot leaves adding the view to the fragment manager.
		View view = inflater.inflate(R.layout.fragment_hospital_pic_navigation,
				container, false);
		mHospitGallery = (MyGallery) view.findViewById(R.id.hospitalGallery);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (getArguments() != null) {

			// The arguments override the fields, and mScreenInfo must end up non-null because its
			// getters are called unguarded below.
			mScreenInfo = (ScreenInfo) getArguments().get(SCREEN_INFO);
			type = getArguments().getInt(GRAGH_TYPE);
			url = getArguments().getString(GRAGH_URL);
		}

		// Any value other than TYPE_INNER, not only TYPE_FLOOR, gets the plain adapter.
		if (type == TYPE_INNER)
			mHospitalAdapter = new ColoredImageAdapter(getActivity(),
					getImagesList());
		else
			mHospitalAdapter = new ImageGalleryAdapter(getActivity(),
					getImagesList());

		mHospitalAdapter.setScreenSize(mScreenInfo.getWidth(),
				mScreenInfo.getHeight());
		// The offset sums the top offset and the action bar height, for example 25 + 48 = 73.
		mHospitalAdapter.setOffset(mScreenInfo.getTopOffset()
				+ mScreenInfo.getActionBarHeight());
		mHospitGallery.setVerticalFadingEdgeEnabled(false);
		mHospitGallery.setHorizontalFadingEdgeEnabled(false);
		mHospitGallery.setAdapter(mHospitalAdapter);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		mHospitGallery.destroyDrawingCache();
		Log.d(getTag(), "onDestroyView");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The adapter is created in onViewCreated, so onDestroy relies on the view having been
		// created first.
		mHospitalAdapter.clear();
		mHospitalAdapter = null;
		Log.d(getTag(), "onDestroy");
	}

	/**
	 * Must run after url is set, since the list always holds exactly one image of type 0 with the
	 * current url.
	 */
	private ArrayList<Image> getImagesList() {
		ArrayList<Image> images = new ArrayList<Image>();
		Image image = new Image();
		image.setType(0);
		image.setUrl(url);
		images.add(image);
		return images;
	}

}
