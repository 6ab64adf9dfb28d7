/*
 * One page of the first-run guide. newInstance stores the image ids and the enter flag in the
 * arguments bundle, and onViewCreated reads them back so they survive fragment re-creation.
 * Tapping the page does nothing except on the page showing the last guide image, where it finishes
 * the guide activity and, if the enter flag is set, opens HomeActivity first.
 */
package com.talvetor.guahao.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanberio.finddoctor.activity.R;

public class GuidePageFragment extends Fragment implements View.OnClickListener {

	private int imageRes;
	private int imageContentRes;
	/**
	 * Overwritten from the arguments in onViewCreated; the default applies only if that key is
	 * absent.
	 */
	private boolean showEnter = true;

	public static GuidePageFragment newInstance(int imgRes, int imgContentRes, boolean isShow) {
		GuidePageFragment f = new GuidePageFragment();

		Bundle args = new Bundle();
		args.putInt("img", imgRes);
		args.putInt("imgContent", imgContentRes);
		args.putBoolean("isShow", isShow);
		f.setArguments(args);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.gh_fragment_guide, null);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// imageRes is read but not drawn; only the content image is set on the view.
		imageRes = getArguments().getInt("img");
		imageContentRes = getArguments().getInt("imgContent");
		showEnter = getArguments().getBoolean("isShow");
		ImageView imgContent = (ImageView) view.findViewById(R.id.img_content);
		View layout = view.findViewById(R.id.img_layout);
		layout.setOnClickListener(this);
		imgContent.setImageResource(imageContentRes);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_layout:
			// Only the page showing the last guide image reacts to taps; taps on earlier pages are
			// ignored.
			if (imageContentRes == R.drawable.gh_guide_02) {
				Activity activity = getActivity();
				// When false, the guide just closes and returns to whatever screen started it,
				// without opening HomeActivity.
				if(showEnter) {
					startActivity(new Intent(getActivity(), HomeActivity.class));
					// Must follow startActivity so the custom exit animation applies to this
					// transition.
					activity.overridePendingTransition(0, R.anim.guide_out_anim);
				}
				
				activity.finish();
			}
			break;
		default:
			break;
		}
	}

}
