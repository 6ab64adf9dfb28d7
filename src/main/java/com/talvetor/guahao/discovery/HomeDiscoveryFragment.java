package com.talvetor.guahao.discovery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.account.login.LoginActivity;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.PreferenceHelper;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.plugin.BarCodeScanner;
import com.talvetor.guahao.common.storage.StorageManager;
import com.talvetor.guahao.common.push.receiver.PushMessageHandler;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.web.WebShareAcvtiity;
import com.talvetor.guahao.dao.BaseMessage;
import com.talvetor.guahao.discovery.category.DiscoverMenuItem;
import com.talvetor.guahao.discovery.category.DiscoverMenuLoader;
import com.talvetor.guahao.discovery.diseaselibrary.DiseaseLibActivity;
import com.talvetor.guahao.doctor.home.DoctorTrendsActivity;
import com.talvetor.guahao.intelligent.SelfDiagnoseActivity;
import com.talvetor.guahao.message.MessageListActivity;
import com.talvetor.guahao.personal.me.DoctorHomePageTask;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.osgi.framework.BundleException;

import roboguice.inject.InjectView;

@SuppressLint("ValidFragment")
public class HomeDiscoveryFragment extends BaseFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, PushMessageHandler {

    public static final int REQUEST_SCAN_CODE = 1;

    @InjectView(R.id.layout_healthCheckBySelf)
    private TextView healthCheckBySelfLayout;
    @InjectView(R.id.layout_startCodeScanner)
    private TextView startCodeScannerLayout;
    @InjectView(R.id.layout_diseaseList)
    private TextView diseaseListLayout;
    @InjectView(R.id.home_discovery_actionbar_next_iv)
    private ImageView vActionbarNextIv;
    @InjectView(R.id.home_discovery_actionbar_message_num_tv)
    private TextView vActionbarMessageNumTv;
    @InjectView(R.id.home_discovery_actionbar_title_tv)
    private TextView vActionbarTitleTv;
    @InjectView(R.id.home_discovery_doctor_publish_layout_ll)
    private View vDoctorPublishLayoutLl;
    @InjectView(R.id.home_discovery_disease_nutrition_layout_ll)
    private View vDiseaseNutritionLayoutLl;
    @InjectView(R.id.home_discovery_menu_list)
    private ListView vMenuListLv;
    private MessageManager messageManager;

    @Inject
    private ServerStub mStub;

    private StorageManager mStorageManager;

    public static HomeDiscoveryFragment newInstence() {
        return new HomeDiscoveryFragment();
    }

    private HomeDiscoveryFragment() {

    }

    List<DiscoverMenuItem> mList = new ArrayList<DiscoverMenuItem>();
    ArrayAdapter<DiscoverMenuItem> mMenuAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        setPageName("HomeDiscoveryFragment");
        return inflater.inflate(R.layout.home_discovery_fragment_guahao, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        getDiscoverMenuList();
    }

    @Override
    public void onStart() {
        super.onStart();
        mStorageManager = StorageManager.getInstance(getActivity());
        messageManager.addMessageHandler(this);
        dealNum();
    }

    @Override
    public void onStop() {
        super.onStop();
        messageManager.removeMessageHandler(this);
    }

    private void initView() {
        healthCheckBySelfLayout.setOnClickListener(this);
        startCodeScannerLayout.setOnClickListener(this);
        diseaseListLayout.setOnClickListener(this);
        vActionbarNextIv.setOnClickListener(this);
        vActionbarMessageNumTv.setOnClickListener(this);
        vDoctorPublishLayoutLl.setOnClickListener(this);
        vDiseaseNutritionLayoutLl.setOnClickListener(this);
        mMenuAdapter = new ArrayAdapter<DiscoverMenuItem>(getActivity(), android.R.layout.simple_list_item_1, mList);
        vMenuListLv.setAdapter(mMenuAdapter);
        vMenuListLv.setOnItemClickListener(this);
        messageManager = MessageManager.getInstance(getActivity(), mStub);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (position < 0 || position >= mList.size()) {
            return;
        }
        DiscoverMenuItem item = mList.get(position);
        if (!item.isChecked()) {
            PreferenceHelper
                    .getInstance(getActivity())
                    .getDiscoveryPreferences()
                    .edit()
                    .putBoolean(item.getKey(), true)
                    .commit();
            item.setChecked(true);
        }
        String url = item.getUrl();
        Intent intent = WebShareAcvtiity.createIntent(getActivity(), url, true,
                0);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.home_discovery_actionbar_next_iv:
        case R.id.home_discovery_actionbar_message_num_tv:
            gotoMessageActivity();
            break;
        case R.id.layout_healthCheckBySelf:
            Intent intent = new Intent(getActivity(), SelfDiagnoseActivity.class);
            startActivity(intent);
            break;
        case R.id.layout_diseaseList:
            openDiseaseLib();
            break;
        case R.id.layout_startCodeScanner:
            startBarCodeScanner();
            break;
        case R.id.home_discovery_doctor_publish_layout_ll:
            gotoDoctorPublishActivity();
            break;
        case R.id.home_discovery_disease_nutrition_layout_ll:
            gotoDiseaseNutritionActivity();
            break;
        default:
            break;
        }
    }

    private void gotoMessageActivity() {
        if (checkLogin()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), MessageListActivity.class);
            startActivity(intent);
        }
    }

    private void startBarCodeScanner() {
        BarCodeScanner.launchPlugin(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        case REQUEST_SCAN_CODE:
            try {
                BarCodeScanner.findBarcodeScannerBundle(getActivity()).stop();
            } catch (BundleException e1) {
                e1.printStackTrace();
            }
            if (data != null) {
                String barCode = data.getStringExtra("zxing.client.barcode");
                searchDoctor(barCode);
            }
            break;
        default:
            break;
        }
    }

    private void searchDoctor(final String barCode) {
        Activity activity = getActivity();
        DoctorHomePageTask task = new DoctorSearchTask(this, activity, barCode);
        task.execute();
    }

    public void openDiseaseLib() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), DiseaseLibActivity.class);
        startActivity(intent);
    }

    private void gotoDoctorPublishActivity() {
        if (checkLogin()) {
            Intent intent = new Intent(getActivity(),
                    DoctorTrendsActivity.class);
            startActivity(intent);
        }
    }

    private void gotoDiseaseNutritionActivity() {
        GuahaoApplication application = (GuahaoApplication) getActivity()
                .getApplicationContext();
        String token = application.getAccount().getToken();
        String url = WebShareAcvtiity.addToken(token,
                "https://nutrition.app.example/");
        String backMessage = getString(R.string.disease_nutrition_activity_back_msg_guahao);

        Intent intent = WebShareAcvtiity.createIntent(getActivity(), url, true,
                2, backMessage);
        startActivity(intent);
    }

    private boolean checkLogin() {
        if (!mStub.isLoggedIn()) {
            startActivity(LoginActivity.createIntent());
            return false;
        }
        return true;
    }

    private void getDiscoverMenuList() {
        new DiscoverMenuLoader(getActivity(), false, false,
                new MenuListCallback(this)).execute();
    }

    @Override
    public boolean doHandlerMessage(BaseMessage baseMessage) {
        dealNum();
        return false;
    }

    private void dealNum() {
        if (mStub.isLoggedIn()) {
            int unReadNum;
            try {
                unReadNum = mStorageManager.getTotalBaseMessageNum();
            } catch (Exception e) {
                e.printStackTrace();
                unReadNum = 0;
            }
            if (unReadNum > 0) {
                vActionbarNextIv
                        .setImageResource(R.drawable.home_message_unread_guahao);
                vActionbarMessageNumTv.setVisibility(View.VISIBLE);
                if (unReadNum > 99) {
                    vActionbarMessageNumTv.setText("99+");
                } else {
                    vActionbarMessageNumTv.setText(unReadNum + "");
                }
            } else {
                vActionbarNextIv
                        .setImageResource(R.drawable.home_message_readed_guahao);
                vActionbarMessageNumTv.setVisibility(View.GONE);
            }
        } else {
            vActionbarNextIv
                    .setImageResource(R.drawable.home_message_readed_guahao);
            vActionbarMessageNumTv.setVisibility(View.GONE);
        }

    }

}
