/*
 * Fetches the user's personal profile in the background through fragment.stub and, on success,
 * stores it on the fragment and fills the header. The header gets the portrait image and either
 * the name with the personal icon, or a prompt shown together with checkTv, depending on the
 * profile's status.
 */
package com.talvetor.guahao.personal;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.image.loader.DisplayOptions;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.personal.profile.PersonalInfo;

import org.json.JSONException;

class PersonalInfoTask extends BaseAsyncTask{
	final HomeMeFragment fragment;
	protected PersonalInfoTask(HomeMeFragment fragment, Activity activity) {
		super(activity, false, true);
		this.fragment=fragment;
	}

	@Override
	public Object call() throws OperationFailedException, JSONException {
		return loadPersonalInfo();
	}

	@Override
	protected void onSuccess(Object info) throws PackageManager.NameNotFoundException
	{
		showPersonalInfo((PersonalInfo)info);
	}

	public PersonalInfo loadPersonalInfo()
			throws OperationFailedException, JSONException {
		return fragment.stub.getPersonalInfo(true);
	}

	protected void showPersonalInfo(PersonalInfo info) throws PackageManager.NameNotFoundException
	{
		super.onSuccess(info);
		// Once the fragment's isStop flag is set, a late result changes neither info nor any view.
		if(!fragment.isStop){
			fragment. info = info;
			DisplayOptions displayOptions = ImageOptions
					.getDisplayOptions(fragment.getActivity());
			// A null result is still stored in fragment.info but skips every view update, so the
			// previous header stays on screen.
			if (null != info) {
				fragment.mImageLoader.displayImage(info.getPortrait(),
						fragment.roundImage, displayOptions);
				fragment.name.setText(fragment.info.getName());
				// Status 1 shows the name and personal icon and hides checkTv. Any other status
				// hides the icon, shows checkTv and replaces the name just set with the sentence
				// "For a better experience, please immediately", leaving name's visibility
				// unchanged.
				if (1 == fragment.info.getStatus()) {
					fragment.name.setVisibility(View.VISIBLE);
					fragment.personalIcon.setVisibility(View.VISIBLE);
					fragment.checkTv.setVisibility(View.GONE);
				} else {
					fragment.personalIcon.setVisibility(View.GONE);
					fragment.checkTv.setVisibility(View.VISIBLE);
					fragment.name.setText("为了带给您更好的体验,请立即 ");
				}
			}
		}

	}
}
