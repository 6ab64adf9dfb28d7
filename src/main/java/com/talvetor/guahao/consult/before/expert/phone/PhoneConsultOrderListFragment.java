/*
 * Paged list of the user's phone-consultation orders. Its loader calls getServerDate to fetch the
 * next page of consult orders, twenty per page, and ConsultListAdapter renders them. Tapping an
 * order marks it read and opens the detail screen for a result. When that screen returns
 * RESULT_OK, either one row's remaining time is updated from the returned extras or the whole list
 * is reloaded. RESULT_OK from the evaluate or perfect screens also reloads the list. The fragment
 * registers itself as the adapter's listener, and refreshDate shows the progress bar and reloads.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.personal.me.ConsultEntity;
import com.talvetor.guahao.personal.me.ConsultListAdapter;
import com.talvetor.guahao.personal.me.DateRefreshListener;
import com.lanberio.finddoctor.activity.R;
import com.tb.base.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 电话咨询订单列表
 *
 */
public class PhoneConsultOrderListFragment extends PagedItemListFragment<ConsultEntity> implements DateRefreshListener {

    /**
     * Public request codes for the evaluate and perfect screens. A RESULT_OK under either one
     * reloads the list in onActivityResult.
     */
    public static final int ACTIVITY_EVALUATE = 26;
    public static final int ACTIVITY_PERFECT = 25;

    @Inject
    private ServerStub mStub;
    /**
     * Request code for the detail screen opened from onListItemClick. It must stay distinct from
     * the two public codes so onActivityResult picks the right branch.
     */
    private static final int ACTIVITY_ORDER_DETAIL = 24;
    /**
     * Inflated in onCreateView but registered only in onViewCreated, after super.onViewCreated has
     * run.
     */
    private View vEmptyView;
    private ConsultListAdapter mAdapter;

    /**
     * 创建新的Fragment对象
     */
    public static PhoneConsultOrderListFragment newInstance() {
        return new PhoneConsultOrderListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching it, so it gets layout parameters but
        // stays out of the view hierarchy until setEmptyView takes it.
        vEmptyView = inflater.inflate(R.layout.list_empty_view, container, false);
        View view = inflater.inflate(R.layout.phone_consult_order_list_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setEmptyView(vEmptyView);
        getListView().setDivider(getResources().getDrawable(R.drawable.global_bg));
        getListView().setDividerHeight(DisplayUtil.dip2px(getActivity(), 10.0F));
    }


    @Override
    public Loader<List<ConsultEntity>> onCreateLoader(int id, Bundle args) {
        // Each load gets this fragment and the shared items list. The loader pulls its data back
        // through getServerDate.
        return new ConsultOrderListLoader(this,getActivity(), items);
    }



    protected PageResult<ConsultEntity> getServerDate() throws OperationFailedException, JSONException {
        List<Integer> orderType = new ArrayList<Integer>();
        orderType.add(1);// 只查询电话咨询
        // The list view's current page is zero-based from the server's point of view. For example,
        // a current page of 0 requests page 1 and a current page of 2 requests page 3.
        int currentPage = listView.getCurrentPage()+1;

        // The first filter is passed as null and the page size is fixed at 20. The result may be
        // null, which the loader turns into an empty list.
        PageResult<ConsultEntity> pageResult = mStub.listConsultOrders(null, orderType, currentPage, 20);

        return pageResult;
    }

    @Override
    protected String getNoDataIndication() {
        return getString(R.string.phone_consult_list_empty_guahao);
    }

    @Override
    protected BaseListAdapter<ConsultEntity> createAdapter(List<ConsultEntity> users) {
        // Kept in mAdapter because item clicks and activity results call into it for remaining
        // times. A new adapter replaces the old one each time the base class asks for one.
        mAdapter = new ConsultListAdapter(getActivity(), users, this);
        // The fragment is handed to the adapter twice: in the constructor and again as its
        // DateRefreshListener.
        mAdapter.setListener(this);

        return mAdapter;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        ConsultEntity consult = items.get(position);

        long consultId = consult.getConsultId();
        long remainingTime = 0;

        int status = consult.getOrderStatus();

        // The remaining time is looked up only for status 0. Any lookup failure is printed, and
        // the detail screen then opens with a remaining time of 0.
        if (status == 0) {
            try {
                remainingTime = mAdapter.getRemainingTime(consultId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The read flag is set on the local entity and the adapter is notified, with no server
        // call made here.
        consult.setPatientRead(1);
        mAdapter.notifyDataSetChanged();

        // Started for a result under ACTIVITY_ORDER_DETAIL, so onActivityResult can apply what the
        // detail screen sends back.
        startActivityForResult(PhoneConsultOrderDetailActivity.createIntent(
            getActivity(), consultId, remainingTime),ACTIVITY_ORDER_DETAIL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case ACTIVITY_ORDER_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    // With a data intent, only the one row whose id comes back has its remaining
                    // time updated. With no data intent, the whole list is reloaded.
                    if (data != null) {
                        // Both extras default to 0, so a result without the consult id updates the
                        // entry stored for id 0.
                        long id = data.getLongExtra(
                            "PhoneConsultDetailActivity.data.consultid", 0);
                        long time = data.getLongExtra(
                            "PhoneConsultDetailActivity.data.time", 0);
                        mAdapter.setRemainingTime(id, time);
                    } else {
                        refresh();
                    }
                }
                break;
            case ACTIVITY_PERFECT:

                if (resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                break;
            case ACTIVITY_EVALUATE:

                if (resultCode == Activity.RESULT_OK) {
                    refresh();
                }
                break;
            default:
                // Request codes not handled above fall through to the base fragment.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void refreshDate() {
        // The progress bar is made visible before the reload starts, so the refresh shows on
        // screen while it runs.
        progressBar.setVisibility(View.VISIBLE);
        refresh();
    }
}
