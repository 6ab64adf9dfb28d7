/*
 * Lists all of the patient's consultations inside MyConsultHistoryActivity and opens the detail
 * screen that matches each entry's consult type. One ArrayList created in onViewCreated backs both
 * result and the adapter; loading runs through LoadConsultPageTask, with pull-to-refresh and
 * scroll listeners constructed around this fragment. refreshDate restarts from page one and is
 * also called when a detail screen reports a change. Phone consultation details are started for a
 * result and can send back an updated remaining time instead of forcing a reload.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.MenuItem;
import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultingListActivity;
import com.talvetor.guahao.consult.before.expert.image.ExpertConsultingListActivity;
import com.talvetor.guahao.consult.before.expert.phone.PhoneConsultOrderDetailActivity;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class MyAllConsultListFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,DateRefreshListener {
    /**
     * Cast in onCreateView, so hosting this fragment in any other activity throws
     * ClassCastException.
     */
    MyConsultHistoryActivity mParent;
    private ListView listView;
    private View vEmptyView;
    PullToRefreshView refreshView;
    ConsultListAdapter adapter;
    PageResult<ConsultEntity> result;
    int pageNo = 1;
    /**
     * Raised by refreshDate before a reload starts.
     */
    boolean isLoad = false;
    /**
     * Public request codes 26 and 25; a RESULT_OK for either triggers a full reload in
     * onActivityResult.
     */
    public final static int ACTIVITY_EVALUATE = 26;
    private final static int ACTIVITY_ORDER_DETAIL = 24;
    public final static int ACTIVITY_PERFECT = 25;
    @Inject
    ServerStub mStub;

    private final int PAGESIZE = 20;

    public static MyAllConsultListFragment getInstances() {
        MyAllConsultListFragment fragment = new MyAllConsultListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mParent = (MyConsultHistoryActivity) getActivity();
        View view = inflater.inflate(R.layout.my_video_consult_list_activity,
                container, false);
        return view;
    }

    private void initView(View v) {
        // Views are found through the activity, not the inflated view v, so their ids must resolve
        // in the host's view tree.
        listView = (ListView) getActivity().findViewById(R.id.listView);
        refreshView = (PullToRefreshView) getActivity().findViewById(
                R.id.refreshView);
        vEmptyView = getActivity().findViewById(R.id.emptyView);
    }

    public void onItemBtnClick(View v) {
    }

    /**
     * Both a null item list and an empty one show the empty view; any item hides it.
     */
    final void setViewVisible(PageResult<ConsultEntity> rs) {
        if (rs.getItems() == null) {
            vEmptyView.setVisibility(View.VISIBLE);
        } else if (rs.getItems().size() == 0) {
            vEmptyView.setVisibility(View.VISIBLE);
        } else {
            vEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        pageNo = 1;
        // The same ArrayList is held by result and handed to the adapter below.
        result = new PageResult<ConsultEntity>();
        ArrayList<ConsultEntity> items = new ArrayList<ConsultEntity>();
        result.setItems(items);
        adapter = new ConsultListAdapter(getActivity(), result.getItems(), this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshView.setOnHeaderRefreshListener(new ConsultListRefreshListener(
                this));
        listView.setOnScrollListener(new ConsultListScrollListener(this));
        // The first page is requested as soon as the views are wired.
        refreshDate();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                getActivity().finish();
                break;
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the item count are ignored, so taps on rows without a backing
        // item do nothing.
        if (result.getItems().size() > position) {
            ConsultEntity entity = (ConsultEntity) result.getItems().get(position);
            // Type 0 entries are marked read locally and redrawn, then opened in the
            // before-consult screen when consultObject is 0 and in the expert consulting list
            // otherwise.
            if (entity != null && entity.getConsultType() == 0) {
                entity.setPatientRead(1);
                adapter.notifyDataSetChanged();
                if (entity.getConsultObject() == 0) {
                    BeforeConsultHistoryEntity beforeConsultHistoryEntity=new BeforeConsultHistoryEntity();
                    beforeConsultHistoryEntity.setConsultId(entity.getConsultId().toString());
                    beforeConsultHistoryEntity.setDoctorId(entity.getDoctorId());
                    beforeConsultHistoryEntity.setDoctorName(entity.getDoctorName());
                    // Hospital and department ids are left empty; only consult and doctor data
                    // reach the before-consult screen.
                    beforeConsultHistoryEntity.setHospitalId("");
                    beforeConsultHistoryEntity.setHospDeptId("");
                    startActivity(BeforeConsultingListActivity.newIntentFromBefore(getActivity(), entity.getConsultId().toString(),"咨询详情", entity.getOrderStatus(), beforeConsultHistoryEntity, true));
                } else {
                    startActivity(ExpertConsultingListActivity.newIntent(getActivity(), entity.getConsultId().toString()));
                }

            } else if (entity != null && entity.getConsultType() == 1) {
                // Remaining time is fetched from the adapter only for order status 0; for other
                // statuses, or if the lookup throws, 0 is passed to the phone detail screen.
                long redayTime = 0;
                int status = entity.getOrderStatus();
                long consultId = entity.getConsultId();
                if (status == 0) {
                    try {
                        redayTime = adapter.getRemainingTime(consultId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                entity.setPatientRead(1);
                adapter.notifyDataSetChanged();
                // Started for a result so the detail screen can send back an updated remaining
                // time.
                startActivityForResult(PhoneConsultOrderDetailActivity
                                .createIntent(getActivity(), consultId,
                                        redayTime),
                        ACTIVITY_ORDER_DETAIL);
            } else if (entity != null && entity.getConsultType() == 2) {
                // Type 2 opens the video order detail by consult id and, unlike types 0 and 1,
                // does not mark the entry read; any other type does nothing.
                long consultId = entity.getConsultId();
                startActivity(VideoOrderDetailActivity.intentForOrderId(
                        getActivity(), consultId));
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent data) {
        switch (requestCode) {
            case ACTIVITY_ORDER_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // A returned intent updates one entry's remaining time in the adapter
                        // without reloading; both extras default to 0 when missing, e.g. a missing
                        // id gives setRemainingTime(0, time).
                        long consultId = data
                                .getLongExtra(
                                        "PhoneConsultDetailActivity.data.consultid",
                                        0);
                        long time = data
                                .getLongExtra(
                                        "PhoneConsultDetailActivity.data.time",
                                        0);
                        adapter.setRemainingTime(consultId, time);
                    } else {
                        // RESULT_OK without data falls back to reloading the whole list.
                        refreshDate();
                    }
                }

                break;
            case ACTIVITY_PERFECT:
                if (resultCode == Activity.RESULT_OK) {
                    refreshDate();
                }
                break;
            case ACTIVITY_EVALUATE:
                if (resultCode == Activity.RESULT_OK) {
                    refreshDate();
                }
                break;

            default:
                // Other request codes go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void refreshDate() {
        // Resets paging to the first page and raises isLoad before LoadConsultPageTask, built with
        // this fragment and its activity, starts.
        isLoad = true;
        pageNo = 1;
        LoadConsultPageTask task = new LoadConsultPageTask(this, getActivity());
        task.execute();

    }


}
