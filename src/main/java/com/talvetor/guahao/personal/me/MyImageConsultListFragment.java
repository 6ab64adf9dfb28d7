/*
 * Shows a paged list of the user's image consultations inside MyConsultHistoryActivity.
 * onCreateView reads the list type from the arguments and grabs the host activity and a
 * MessageManager. onViewCreated binds the views and builds the adapter over the item list held in
 * entity. Each onStart resets to page one and runs ImageConsultListTask. While started, the
 * fragment also takes push messages and reruns that refresh for transfer types 13 and 17.
 */
package com.talvetor.guahao.personal.me;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.base.PageResult;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.PullToRefreshView;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultingListActivity;
import com.talvetor.guahao.consult.before.expert.image.ExpertConsultingListActivity;
import com.talvetor.guahao.dao.BaseMessage;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class MyImageConsultListFragment extends BaseFragment implements AdapterView.OnItemClickListener,PushMessageHandler,DateRefreshListener {

    /**
     * Bundle key for the list type; getInstances writes it and onCreateView reads it back with
     * getInt.
     */
    private static final String KEY_TYPE = "com.talvetor.guahao.consult.before.MyConsultHistoryFragment.KEY_TYPE";

    public static final int TYPE_ALL = 0;
    public static final int TYPE_BEFORE = 1;
    public static final int TYPE_EXPERT = 2;

    MyConsultHistoryActivity mParent;

    private ListView listView;

    PullToRefreshView refreshView;

    private View empView;

    PageResult<ConsultEntity> entity;

    private int type=TYPE_ALL;

    @Inject
    ServerStub mStub;

    private MessageManager messageManager;

    ConsultListAdapter adapter;

    int pageNo=1;

    boolean isLoad=false;
    private final int PAGESIZE=20;

    public static  final  int ACTIVITY_EVALUATE=0x1a;

    public MyImageConsultListFragment(){

    }

    /**
     * Puts the type in the argument bundle rather than a field so that it survives when the system
     * re-creates the fragment through the empty constructor.
     */
    public static MyImageConsultListFragment getInstances(int type){
        MyImageConsultListFragment fragment = new MyImageConsultListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getInt(KEY_TYPE);
        // The cast assumes MyConsultHistoryActivity is the host; any other host throws
        // ClassCastException here.
        mParent = (MyConsultHistoryActivity) getActivity();
        messageManager = MessageManager.getInstance(getActivity(),mStub);
        return inflater.inflate(R.layout.my_video_consult_list_activity, container, false);
    }

    private void initView(){

        // Views are found through the activity, so this must run only after the fragment's layout
        // is in the activity's view hierarchy, as it is by onViewCreated.
        listView = (ListView)getActivity().findViewById(R.id.listView);
        refreshView = (PullToRefreshView)getActivity().findViewById(R.id.refreshView);
        empView=getActivity().findViewById(R.id.image_emptyiew);
        TextView tv2=(TextView)getActivity().findViewById(R.id.text2);
        tv2.setText(Html.fromHtml(getString(R.string.consult_hite_text2)));
        Button btn=(Button)getActivity().findViewById(R.id.submitBtn);
        btn.setOnClickListener(new ImageConsultAddClickListener(this));
    }
    /**
     * A null or empty item list both show the empty view; any items hide it.
     */
    final void setViewVisible(PageResult<ConsultEntity> result){
        if(result.getItems()==null){
            empView.setVisibility(View.VISIBLE);
        }else if(result.getItems().size()==0) {
            empView.setVisibility(View.VISIBLE);
        }else{
            empView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
        // The adapter gets an empty, non-null list before the first page is loaded.
        entity=new PageResult<>();
        ArrayList<ConsultEntity> tmp = new ArrayList<>();
        entity.setItems(tmp);
        pageNo=1;
        adapter=new ConsultListAdapter(getActivity(),entity.getItems(),this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refreshView.setOnHeaderRefreshListener(new ImageConsultRefreshListener(this));
        listView.setOnScrollListener(new ImageConsultScrollListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // The position indexes entity's items directly, so that list must keep the same order as
       // the adapter's rows.
       ConsultEntity item = (ConsultEntity)entity.getItems().get(position);
        // A consult object of 0 opens the before-consult detail screen; any other value opens the
        // expert screen with only the consult id.
        if(item.getConsultObject()==0){
            BeforeConsultHistoryEntity out = new BeforeConsultHistoryEntity();
            out.setConsultId(item.getConsultId().toString());
            out.setDoctorId(item.getDoctorId());
            // The item's content goes in as the doctor name, and the hospital and department ids
            // are left empty.
            out.setDoctorName(item.getContent());
            out.setHospitalId("");
            out.setHospDeptId("");
            Intent intentBefore = BeforeConsultingListActivity.newIntentFromBefore(getActivity(),
                    item.getConsultId().toString(),"咨询详情",item.getOrderStatus(),out,true);
            startActivity(intentBefore);
        }else{
            Intent intentExpert=  ExpertConsultingListActivity.newIntent(getActivity(),item.getConsultId().toString());
            startActivity(intentExpert);
        }
    }

    @Override
    public void refreshDate() {
        // Goes back to the first page and sets isLoad before the task is started.
        pageNo = 1;
        isLoad=true;
        new ImageConsultListTask(this,getActivity()).execute();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The list reloads on every start, so it is fetched again each time the screen comes back
        // into view.
        refreshDate();
        // The handler is registered only between onStart and onStop, so push messages trigger no
        // loads while the fragment is stopped.
        messageManager.addMessageHandler(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        messageManager.removeMessageHandler(this);
    }

    @Override
    public boolean doHandlerMessage(BaseMessage msg) {
        boolean ret = false;
        // Transfer types 13 and 17 reload the list and report the message as handled; every other
        // type returns false.
        switch (msg.getTransferType()){
            case 13:
            case 17:

                refreshDate();
                ret = true;
                break;
        }
        return ret;
    }
}
