/*
 * Shows one doctor's image-consultation offer: the fee, a button that is either active or replaced
 * by a no-consultation label, and a paged list of past consultation records. createInstance packs
 * the consult id, expert id, doctor id, doctor name and a DoctorConsultTypeEntity into the
 * arguments, and onCreateView reads them back before onViewCreated uses the entity. The list comes
 * from ConsultHistoryLoader and is shown through ConsultChatAdapter, with a footer arrow that
 * opens the doctor's home page. Tapping the active button checks login and then auth status before
 * StartConsultTask runs, and a successful activity result runs that task again.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.account.auth.CompletePersonActivity;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.doctor.home.DoctorConsultTypeEntity;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import roboguice.inject.InjectView;

public class ExpertConsultDetailFragment extends PagedItemListFragment<OtherConsultHistory> implements OnClickListener {

    /**
     * Argument keys written by createInstance and read in onCreateView, so the fragment must be
     * built through createInstance. KEY_PRICE carries the whole serialized
     * DoctorConsultTypeEntity, not just a number.
     */
    public static final String KEY_CONSULT_ID = "com.talvetor.guahao.consult.expert.ExpertConsultDetailFragment.KEY_CONSULT_ID";

    public static final String KEY_PRICE = "com.talvetor.guahao.consult.expert.ExpertConsultDetailFragment.KEY_PRICE";

    public static final String KEY_EXPERTID = "com.talvetor.guahao.consult.expert.ExpertConsultDetailFragment.KEY_EXPERTID";

    public static final String KEY_DOCTOR = "com.talvetor.guahao.consult.expert.ExpertConsultDetailFragment.KEY_DOCTOR";

    public static final String KEY_DOCTORNAME = "com.talvetor.guahao.consult.expert.ExpertConsultDetailFragment.KEY_DOCTORNAME";

    /**
     * Copied from the arguments in onCreateView. entity must be non-null by onViewCreated, which
     * reads its remaining count and its fee.
     */
    String consultId;
    String doctorName;
    String doctorUserId;
    DoctorConsultTypeEntity entity;

    @InjectView(R.id.expert_consult_detail_oprate_no)
    private TextView noConsultBtn;
    @InjectView(R.id.expert_consult_detail_oprate)
    private TextView consultBtn;
    @InjectView(R.id.expert_consult_detail_top_info)
    private TextView infoTv;
    @InjectView(R.id.expert_consult_detail_price)
    private TextView priceTv;
    @InjectView(R.id.ll_price)
    private LinearLayout ll_price;

    /**
     * Handed to ConsultChatAdapter when the adapter is built. A later reassignment of these
     * strings does not reach an adapter that already exists.
     */
    String doctorPhoto = "";

    String expertId = "";

    int pageNo = 1;

    int pageSize = 10;

    int pageCount = 0;

    private String patientName = "";


    /**
     * Injected, and used in onClick only to check whether the user is logged in.
     */
    @Inject
    ServerStub mStub;

    public static ExpertConsultDetailFragment createInstance(String consultId, String expertId, DoctorConsultTypeEntity entity, String doctorId, String name) {

        ExpertConsultDetailFragment f = new ExpertConsultDetailFragment();

        Bundle args = new Bundle();
        args.putString(KEY_CONSULT_ID, consultId);
        args.putSerializable(KEY_PRICE, entity);
        args.putString(KEY_EXPERTID, expertId);
        args.putString(KEY_DOCTOR, doctorId);
        args.putString(KEY_DOCTORNAME, name);

        f.setArguments(args);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The arguments are read here, which runs before onViewCreated, so entity is already set
        // when the button state and price are drawn.
        consultId = getArguments().getString(KEY_CONSULT_ID);
        entity = (DoctorConsultTypeEntity) getArguments().getSerializable(KEY_PRICE);
        expertId = getArguments().getString(KEY_EXPERTID);
        doctorName = getArguments().getString(KEY_DOCTORNAME);
        doctorUserId = getArguments().getString(KEY_DOCTOR);

        return inflater.inflate(R.layout.fragment_expert_consult_detail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // A remaining count of exactly 0 shows only the no-consultation label. Any other value
        // shows consultBtn, and only consultBtn is wired to this fragment's click handler here.
        if (entity.getImageRemainNumber() == 0) {
            noConsultBtn.setVisibility(View.VISIBLE);
            consultBtn.setVisibility(View.GONE);
        } else {
            noConsultBtn.setVisibility(View.GONE);
            consultBtn.setVisibility(View.VISIBLE);
            consultBtn.setOnClickListener(this);
        }

        // The fee is turned into a string by concatenation with "" before
        // TextFormatUtils.centsToYuan formats it for priceTv.
        priceTv.setText(TextFormatUtils.centsToYuan("" + entity.getImageFee()));
    }


    @Override
    protected void configureList(final Activity activity, final ListView listView) {

        super.configureList(activity, listView);
        // Rows are drawn with no dividers and no item-click handling. Only the buttons inside rows
        // and the footer react to taps.
        listView.setDividerHeight(0);
        listView.setOnItemClickListener(null);

    }

    @Override
    public Loader<List<OtherConsultHistory>> onCreateLoader(int arg0, Bundle data) {

        // The loader receives this fragment and the current items list, so it can build on what is
        // already shown.
        return new ConsultHistoryLoader(this, getActivity(), items);
    }


    @Override
    protected String getNoDataIndication() {
        return "暂无咨询记录";
    }

    @Override
    protected BaseListAdapter<OtherConsultHistory> createAdapter(List<OtherConsultHistory> items) {

        // A footer is inflated each time an adapter is created. Its next arrow routes to onClick.
        initFooter();
        return new ConsultChatAdapter(getActivity(), items, doctorPhoto, expertId);
    }

    private void initFooter() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.expert_consult_detail_footer, null);
        ((ImageView) view.findViewById(R.id.expert_consult_detail_next)).setOnClickListener(this);
        getListView().addFooterView(view);
    }

    @Override
    public void onLoadFinished(Loader<List<OtherConsultHistory>> loader, List<OtherConsultHistory> messages) {

        // The base class takes the new items first, then date labels are recomputed. The cast
        // holds because createAdapter always returns a ConsultChatAdapter.
        super.onLoadFinished(loader, messages);

        ((ConsultChatAdapter) getListAdapter()).updateDateLabels();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.expert_consult_detail_oprate:
                GuahaoApplication app = (GuahaoApplication) getActivity().getApplication();
                // Login is checked before auth status. An auth status of 1 starts the consultation
                // task, and any other status opens CompletePersonActivity with both flags true.
                if (!mStub.isLoggedIn()) {
                    startActivity(LoginActivity.createIntent());
                } else if (app.getUserInfo().getAuthStatus() == 1) {
                    StartConsultTask task = new StartConsultTask(this);
                    task.execute();
                } else {
                    CompletePersonActivity.start(getActivity(), true, true);
                }
                break;
            case R.id.expert_consult_detail_next:
                // CLEAR_TOP brings an existing doctor home activity to the front and drops the
                // activities above it, instead of stacking a new copy.
                Intent i = DoctorHomeActivity.createIntent(getActivity(), expertId);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                break;
        }

    }

    public static int TO_VERIFY = 10002;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any OK result runs StartConsultTask again.
        if (resultCode == Activity.RESULT_OK) {
            StartConsultTask task = new StartConsultTask(this);
            task.execute();
        }

    }


}
