/*
 * Consultation-options section of a doctor's home page, with one block each for image-text, phone
 * and video consultation. The doctor entity comes from the arguments. onViewCreated looks up every
 * view of the three blocks and then starts ConsultConfigTask with this fragment, which can reach
 * those package-private fields and entity. A listener passed to setConsultTypeListener is only
 * stored here.
 */
package com.talvetor.guahao.doctor.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;

/**
 * 医生主页的咨询方式：图文、电话、视频咨询是否开通及价格，点击进入对应的咨询页
 */
public class DoctorConsultConfigureFragment extends BaseFragment {

    private static final String ARG_EXPERT = "expert";

    @Inject
    ServerStub mStub;

    /**
     * expert is read from the arguments. entity is never assigned in this class and stays null
     * until other code sets it.
     */
    DoctorHomePageEntity expert;
    DoctorConsultTypeEntity entity;
    /**
     * Stays null unless setConsultTypeListener is called, and a later call replaces the earlier
     * listener.
     */
    ConsultTypeListener listener;

    /**
     * Each block has the same set of views: an outer layout, an inner layout, an icon, two more
     * image views, a title, a price, and a current price with its unit. The phone and video groups
     * repeat this set.
     */
    View imageLayout;
    View imageTrueLayout;
    ImageView imageIcon;
    ImageView imageFeelIv;
    ImageView imageUnopenIv;
    TextView imageTitleTv;
    TextView imagePriceTv;
    TextView tv_current_img_price;
    TextView tv_current_img_price_unit;

    View phoneLayout;
    View phoneTrueLayout;
    ImageView phoneIcon;
    ImageView phoneFeelIv;
    ImageView phoneUnopenIv;
    TextView phoneTitleTv;
    TextView phonePriceTv;
    TextView tv_current_phone_price;
    TextView tv_current_phone_price_unit;

    View videoLayout;
    View videoTrueLayout;
    ImageView videoIcon;
    ImageView videoFeelIv;
    ImageView videoUnopenIv;
    TextView videoTitleTv;
    TextView videoPriceTv;
    TextView tv_current_video_price;
    TextView tv_current_video_price_unit;
    /**
     * Only the video block has this extra content text view.
     */
    TextView expert_consult_video_content;

    /**
     * Create the fragment through this factory, because onViewCreated reads the doctor back from
     * the arguments.
     */
    public static DoctorConsultConfigureFragment newInstance(DoctorHomePageEntity expert) {
        DoctorConsultConfigureFragment fragment = new DoctorConsultConfigureFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_EXPERT, expert);
        fragment.setArguments(args);
        return fragment;
    }

    public void setConsultTypeListener(ConsultTypeListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.gh_fragment_doctor_consult_configure, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here rather than in onCreate, so code running before onViewCreated sees expert as
        // null.
        expert = (DoctorHomePageEntity) getArguments().getSerializable(ARG_EXPERT);

        // Every lookup comes before the task start below, so each view field is assigned by the
        // time ConsultConfigTask receives this fragment.
        imageLayout = view.findViewById(R.id.expert_consult_image);
        imageTrueLayout = view.findViewById(R.id.expert_consult_image_true);
        imageIcon = (ImageView) view.findViewById(R.id.expert_consult_image_icon);
        imageFeelIv = (ImageView) view.findViewById(R.id.expert_consult_image_feel);
        imageUnopenIv = (ImageView) view.findViewById(R.id.expert_consult_image_unopen);
        imageTitleTv = (TextView) view.findViewById(R.id.expert_consult_image_title);
        imagePriceTv = (TextView) view.findViewById(R.id.expert_consult_image_price);
        tv_current_img_price = (TextView) view.findViewById(R.id.tv_current_img_price);
        tv_current_img_price_unit = (TextView) view.findViewById(R.id.tv_current_img_price_unit);

        phoneLayout = view.findViewById(R.id.expert_consult_phone);
        phoneTrueLayout = view.findViewById(R.id.expert_consult_phone_true);
        phoneIcon = (ImageView) view.findViewById(R.id.expert_consult_phone_icon);
        phoneFeelIv = (ImageView) view.findViewById(R.id.expert_consult_phone_feel);
        phoneUnopenIv = (ImageView) view.findViewById(R.id.expert_consult_phone_unopen);
        phoneTitleTv = (TextView) view.findViewById(R.id.expert_consult_phone_title);
        phonePriceTv = (TextView) view.findViewById(R.id.expert_consult_phone_price);
        tv_current_phone_price = (TextView) view.findViewById(R.id.tv_current_phone_price);
        tv_current_phone_price_unit = (TextView) view.findViewById(R.id.tv_current_phone_price_unit);

        videoLayout = view.findViewById(R.id.expert_consult_video);
        videoTrueLayout = view.findViewById(R.id.expert_consult_video_true);
        videoIcon = (ImageView) view.findViewById(R.id.expert_consult_video_icon);
        videoFeelIv = (ImageView) view.findViewById(R.id.expert_consult_video_feel);
        videoUnopenIv = (ImageView) view.findViewById(R.id.expert_consult_video_unopen);
        videoTitleTv = (TextView) view.findViewById(R.id.expert_consult_video_title);
        videoPriceTv = (TextView) view.findViewById(R.id.expert_consult_video_price);
        tv_current_video_price = (TextView) view.findViewById(R.id.tv_current_video_price);
        tv_current_video_price_unit = (TextView) view.findViewById(R.id.tv_current_video_price_unit);
        expert_consult_video_content = (TextView) view.findViewById(R.id.expert_consult_video_content);

        // Runs each time the view is created, so recreating the view starts a new
        // ConsultConfigTask.
        new ConsultConfigTask(this).execute();
    }
}
