/*
 * Reports page views for fragments that extend it. onCreate builds a TrackData event from the
 * client type, the current time, the page title that PageStatHelper resolves for this fragment,
 * and the session id, then uploads it with TipStatisticUploader. onResume and onPause bracket the
 * page with Baidu StatService, and each resume stores the resolved title as the application's page
 * key.
 */
package com.talvetor.guahao.common.base;

import android.os.Bundle;

import com.baidu.mobstat.StatService;
import com.github.rtyley.android.sherlock.roboguice.fragment.RoboSherlockFragment;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.title.PageStatHelper;
import com.talvetor.tipstatistic.model.TrackData;
import com.talvetor.tipstatistic.TipStatisticUploader;

public class BaseFragment extends RoboSherlockFragment {

    private String pageName;
    private PageStatHelper statUtils;
    private GuahaoApplication application;


    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TrackData mTrackData = new TrackData();
        // getActivity() must be non-null here, and its application must be a GuahaoApplication or
        // the cast fails; onResume reuses this reference.
        application = (GuahaoApplication) getActivity().getApplication();
        mTrackData.setClientType(application.getUserInfo().getClientType());
        mTrackData.setTimestamp(System.currentTimeMillis());
        statUtils = PageStatHelper.getInstance(getActivity());
        mTrackData.setEventName(statUtils.resolveTitle(this));
        mTrackData.setSessionId(application.getSessionId());
        TipStatisticUploader.upload(mTrackData, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // onCreate normally sets statUtils already, so this only re-fetches it if it is still
        // null.
        if (statUtils == null){
            statUtils = PageStatHelper.getInstance(getActivity());
        }
        application.setPageKey(statUtils.resolveTitle(BaseFragment.this));
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }
}
