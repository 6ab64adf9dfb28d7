package com.talvetor.guahao.consult.after.followupvisit;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.inject.Inject;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.consult.before.alldepartment.image.SubmitConsultActivity;
import com.talvetor.guahao.consult.home.expert.ConsultExpertListActivity;
import com.talvetor.guahao.personal.me.MyConsultationActivity;
import com.lanberio.finddoctor.activity.R;

/**
 * 首页 "咨询" 标签：向专家咨询、今日义诊、全科免费咨询、我的咨询
 */
public class ConsultHomeFragment extends BaseFragment implements View.OnClickListener {

	@Inject
	ServerStub mStub;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		return inflater.inflate(R.layout.gh_fragment_consult_home, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.consult_home_expert).setOnClickListener(this);
		view.findViewById(R.id.consult_home_free).setOnClickListener(this);
		view.findViewById(R.id.consult_home_quanke).setOnClickListener(this);
		view.findViewById(R.id.consult_home_mine).setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The title is set on every resume, so it comes back each time this tab returns to the
		// front.
		ActionBarHelper.setTitle(getActivity(), R.string.home_consult);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.consult_home_expert:
			// The expert entry and the free-clinic entry open the same list activity. Only the
			// boolean differs: false here, true for the free entry.
			startActivity(ConsultExpertListActivity.newIntent(getActivity(), false));
			break;
		case R.id.consult_home_free:
			startActivity(ConsultExpertListActivity.newIntent(getActivity(), true));
			break;
		case R.id.consult_home_quanke:
			// When not logged in, the login screen opens instead of the target page.
			if (mStub.isLoggedIn()) {
				startActivity(SubmitConsultActivity.createIntent(getActivity()));
			} else {
				startActivity(LoginActivity.createIntent());
			}
			break;
		case R.id.consult_home_mine:
			if (mStub.isLoggedIn()) {
				startActivity(new Intent(getActivity(), MyConsultationActivity.class));
			} else {
				startActivity(LoginActivity.createIntent());
			}
			break;
		default:
			break;
		}
	}
}
