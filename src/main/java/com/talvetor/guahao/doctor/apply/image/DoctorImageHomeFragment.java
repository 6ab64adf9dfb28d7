/*
 * Shows the doctor's header and a paged list of patient comments for the image-text consult page.
 * createAdapter builds the header (photo, titles, hospital, department and an animated consult
 * counter) and a separate hold header. CommentLoader then fetches the pages, and onLoadFinished
 * writes the record count into both comment-count labels. onViewCreated starts ConsultCountTask,
 * whose callback fills in the consult count. setListShown is overridden so an empty comment list
 * still shows the header, with an empty notice inside it, and isHold toggles the hold header.
 */
package com.talvetor.guahao.doctor.apply.image;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.google.inject.Inject;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.view.HoldStateListener;
import com.talvetor.guahao.common.view.RawAnimationDrawable;
import com.talvetor.guahao.consult.base.CommentAdapter;
import com.talvetor.guahao.consult.base.ConsultCountInfo;
import com.talvetor.guahao.consult.base.ConsultCountTask;
import com.talvetor.guahao.consult.before.expert.video.VideoConsultScheduleActivity;
import com.talvetor.guahao.doctor.home.Comment;
import com.talvetor.guahao.doctor.home.DoctorHomePageEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import roboguice.inject.InjectExtra;

public class DoctorImageHomeFragment extends PagedItemListFragment<Comment> implements
        HoldStateListener {

    private static final String DOCTOR_ENTITY = "doctorEntity";

    private ImageLoader imageLoader;

    /**
     * Package-private so CommentLoader can read the doctor id.
     */
    @InjectExtra(DOCTOR_ENTITY)
    DoctorHomePageEntity doctorEntity;

    /**
     * Shared with CommentLoader, which lists comments through it.
     */
    @Inject
    ServerStub mStub;

    // header view
    private ImageView doctorPhotoIv;
    private TextView doctorNameTv;
    private TextView doctorTechicalTv;
    private TextView doctorAcademicTv;
    private TextView hospNameTv;
    private TextView deptNameTv;
    private TextView consultNumberTv;
    private TextView patientCommentNumberTv;
    private LinearLayout holdLayout;
    /**
     * A copy of the comment count label inside the hold header, kept in step with
     * patientCommentNumberTv.
     */
    private TextView holdPatientCommentNumberTv;
    private LinearLayout scrollLayout;
    private LinearLayout emptyLayout;
    private final int pageSize = 10;

    public static DoctorImageHomeFragment newInstance(
            DoctorHomePageEntity entity) {

        DoctorImageHomeFragment fragment = new DoctorImageHomeFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable, which requires the entity to be Serializable.
        args.putSerializable(DOCTOR_ENTITY, entity);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 去掉选中item灰色背景
        getListView().setSelector(
                getResources().getDrawable(android.R.color.transparent));
        // Starts the consult count request once the view exists; the result arrives later through
        // ConsultCountCallback.
        initTask();
    }

    private void initTask() {
        ConsultCountCallback callback = new ConsultCountCallback(this);
        // Any exception from building or starting the task is printed and otherwise ignored, which
        // leaves the consult count text unset while the rest of the page works.
        try {
            new ConsultCountTask(getActivity(), new Long(
                    doctorEntity.getDoctorUserId()), callback).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void updateConsultCount(ConsultCountInfo info) {
        // Fills the consult_number format string with the image-text count from the loaded info.
        consultNumberTv.setText(getString(R.string.consult_number,
                info.getImageTextCount()));
    }

    @Override
    public Loader<List<Comment>> onCreateLoader(int arg0,
            Bundle args) {
        // Passes this fragment's items list as the loader's data, and the loader reads the
        // fragment's fields for paging.
        return new CommentLoader(this, getActivity(), this.items);
    }

    @Override
    protected void configureList(Activity activity, ListView listView) {
        // 去掉item分割线
        listView.setDivider(null);
        // Dividers are removed before the base configuration is applied.
        super.configureList(activity, listView);
    }

    @Override
    protected BaseListAdapter<Comment> createAdapter(
            List<Comment> items) {
        // initHeadView must run before setHoldView, because it creates the holdLayout and
        // scrollLayout that setHoldView receives.
        initHeadView();
        setHoldView(holdLayout, scrollLayout, this);
        return new CommentAdapter(getActivity(), items);
    }

    private void initHeadView() {
        LayoutInflater laInflater = LayoutInflater.from(getActivity());
        View headView = laInflater.inflate(R.layout.doctor_image_home_headview,
                null);
        doctorPhotoIv = (ImageView) headView.findViewById(R.id.doctor_photo);
        doctorNameTv = (TextView) headView.findViewById(R.id.doctor_name);
        doctorTechicalTv = (TextView) headView.findViewById(R.id.doctor_techical);
        doctorAcademicTv = (TextView) headView.findViewById(R.id.doctor_academic);
        hospNameTv = (TextView) headView.findViewById(R.id.hosp_name);
        deptNameTv = (TextView) headView.findViewById(R.id.dept_name);
        consultNumberTv = (TextView) headView.findViewById(R.id.consult_number);
        patientCommentNumberTv = (TextView) headView
                .findViewById(R.id.patient_comment_number);
        scrollLayout = (LinearLayout) headView.findViewById(R.id.scroll_layout);
        emptyLayout = (LinearLayout) headView.findViewById(R.id.empty_layout);
        // The hold header is inflated separately from headView and is never added to the list; it
        // is handed to setHoldView instead.
        holdLayout = (LinearLayout) laInflater.inflate(
                R.layout.doctor_image_home_hold_headview, null);
        holdPatientCommentNumberTv = (TextView) holdLayout
                .findViewById(R.id.hold_patient_comment_number);
        // The consult count background plays an animation loaded from a raw resource; with
        // setOneShot(false) it loops until stopped.
        RawAnimationDrawable animationDrawable = new RawAnimationDrawable();
        animationDrawable.loadFromRaw(getActivity(), R.raw.consult_image_anim_bg);
        consultNumberTv.setBackgroundDrawable(animationDrawable);
        animationDrawable.setOneShot(false);
        animationDrawable.start();
        imageLoader = ImageLoader.getInstance(getActivity());
        imageLoader.displayImage(ImageUrlUtils.getImageUrl(doctorEntity.getDoctorPhoto()),
                doctorPhotoIv, ImageOptions.getDisplayOptions(getActivity()));
        doctorNameTv.setText(doctorEntity.getDoctorName());
        doctorTechicalTv.setText(doctorEntity.getDoctorTechnicalTitle());
        doctorAcademicTv.setText(doctorEntity.getDoctorAcademicTitle());
        hospNameTv.setText(doctorEntity.getHospitalName());
        deptNameTv.setText(doctorEntity.getDeptName());
        // The header is added with null data and isSelectable false, so taps on it are not treated
        // as item selections.
        getListView().addHeaderView(headView, null, false);
    }

    @Override
    public void onLoadFinished(Loader<List<Comment>> loader,
            List<Comment> items) {
        super.onLoadFinished(loader, items);
        // The record count was stored on listView by CommentLoader during this load; for example,
        // 23 records gives the label 用户评价(23).
        patientCommentNumberTv.setText("用户评价(" + listView.getRecordCount() + ")");
        holdPatientCommentNumberTv.setText("用户评价(" + listView.getRecordCount()
                + ")");
    }

    private void chooseSchedule() {
        // Opens the video consult schedule screen with this doctor's id and name.
        startActivity(VideoConsultScheduleActivity.createIntent(getActivity(),
                doctorEntity.getDoctorId(), doctorEntity.getDoctorName()));
    }

    /**
     * Replaces the base show and hide logic so the list, with its header, stays visible when there
     * are no comments. After createAdapter the list has a header, so an empty result shows
     * emptyLayout inside the header rather than the separate emptyView.
     */
    @Override
    public PagedItemListFragment<Comment> setListShown(
            boolean shown, boolean animate) {
        if (isUsable()) {
            // When the state does not change there is no fade, and visibility is only reapplied.
            // For an empty list with a header, onLoadComplete ends the list's loading state, since
            // no items arrived.
            if (this.listShown == shown) {
                if (shown) {
                    if (this.items.isEmpty()
                            && getListView().getHeaderViewsCount() == 0) {
                        hide(listView);
                        show(emptyView);
                    } else {
                        if (this.items.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                            listView.onLoadComplete();
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                            hide(emptyView);
                            show(listView);
                        }
                    }
                }

            } else {
                // On a state change the new state is recorded first; showing fades in either the
                // list or the empty view, and hiding leaves only the progress bar visible.
                this.listShown = shown;
                if (shown) {
                    if (this.items.isEmpty()
                            && getListView().getHeaderViewsCount() == 0) {
                        hide(progressBar);
                        hide(listView);
                        fadeIn(emptyView, animate);
                        show(emptyView);
                    } else {
                        if (this.items.isEmpty()) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                        hide(progressBar);
                        hide(emptyView);
                        fadeIn(listView, animate);
                        show(listView);
                    }
                } else {
                    hide(listView);
                    hide(emptyView);
                    show(progressBar);
                }
            }
        }
        return this;
    }

    @Override
    protected String getNoDataIndication() {
        // Returns an empty string because emptyLayout in the header serves as the no-comment
        // notice.
        return "";
    }

    @Override
    public void isHold(boolean hold) {
        if (hold)
            holdLayout.setVisibility(View.VISIBLE);
        else
            holdLayout.setVisibility(View.GONE);

    }

}
