/*
 * Review tab of a doctor's home page: a paged review list with a header of filter tags built from
 * per-type and per-disease review counts. configureList inflates the tag layout twice, once as the
 * list header and once as the hold copy given to setHoldView. Every tag change is applied to both
 * copies so they always match. TagLoadTask fetches the counts once, fills both layouts and selects
 * the first tag. DoctorCommentLoader gets this fragment, whose type and diseaseId fields hold the
 * current filter, and refreshPage reloads with that filter.
 */
package com.talvetor.guahao.doctor.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.base.PagedItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.HoldStateListener;

import org.apmem.tools.layouts.MaxLinesFlowLayout;

import java.util.List;

/**
 * 医生主页的评价页：按评价类型和疾病筛选的评价列表；筛选标签最多显示两行，可展开
 */
public class DoctorCommentFragment extends PagedItemListFragment<Comment> implements HoldStateListener,
        View.OnClickListener {

    private static final String ARG_DOCTOR = "doctor";
    /**
     * Line limit of both tag layouts while folded; onClick uses it again when collapsing.
     */
    private static final int FOLDED_LINES = 2;

    @Inject
    ServerStub mStub;

    DoctorHomePageEntity entity;
    /**
     * Filter defaults are an empty diseaseId and type -1, the same values TagLoadTask sends to get
     * unfiltered counts.
     */
    String diseaseId = "";
    int type = -1;

    MaxLinesFlowLayout tipsFl;
    MaxLinesFlowLayout holdFl;
    ImageView arrowIv;
    ImageView holdArrowIv;
    /**
     * Starts folded and is flipped by every arrow click.
     */
    private boolean expanded = false;

    public static DoctorCommentFragment newInstance(DoctorHomePageEntity entity) {
        DoctorCommentFragment fragment = new DoctorCommentFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_DOCTOR, entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entity = (DoctorHomePageEntity) getArguments().getSerializable(ARG_DOCTOR);
    }

    @Override
    protected void configureList(Activity activity, ListView listView) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with a null parent, so the root's own layout parameters are dropped and the
        // list supplies its own when attaching it.
        View header = inflater.inflate(R.layout.gh_doctor_comment_tags, null);
        tipsFl = (MaxLinesFlowLayout) header.findViewById(R.id.doctor_comment_tags);
        arrowIv = (ImageView) header.findViewById(R.id.doctor_comment_tags_arrow);
        // A second, independent copy of the same layout. Both copies receive the same tags and
        // selection so they show the same state.
        LinearLayout hold = (LinearLayout) inflater.inflate(R.layout.gh_doctor_comment_tags, null);
        holdFl = (MaxLinesFlowLayout) hold.findViewById(R.id.doctor_comment_tags);
        holdArrowIv = (ImageView) hold.findViewById(R.id.doctor_comment_tags_arrow);
        tipsFl.setMaxLinesListener(new ArrowListener(this));
        holdFl.setMaxLinesListener(new HoldArrowListener(this));
        tipsFl.setMaxLines(FOLDED_LINES);
        holdFl.setMaxLines(FOLDED_LINES);
        arrowIv.setOnClickListener(this);
        holdArrowIv.setOnClickListener(this);
        // isSelectable false keeps taps on the tag header from counting as list item clicks.
        listView.addHeaderView(header, null, false);
        super.configureList(activity, listView);
        setHoldView(hold, header, this);
        // Loads the tag counts separately from the review pages.
        new TagLoadTask(activity).execute();
    }

    /**
     * 加载评价类型和疾病的评价数，作为筛选标签
     */
    private class TagLoadTask extends BaseAsyncTask<CommentListEntity<Comment>> {

        TagLoadTask(Activity activity) {
            super(activity, false, false);
        }

        @Override
        public CommentListEntity<Comment> call() throws Exception {
            // Asks for page 1 with page size 1 and no filter (type -1, empty disease id). Only the
            // totals and count lists are used, not the single item.
            return mStub.listExpertCommentsPaged(entity.getDoctorId(), -1, "", 1, 1);
        }

        @Override
        protected void onSuccess(CommentListEntity<Comment> result)
                throws android.content.pm.PackageManager.NameNotFoundException {
            super.onSuccess(result);
            // The result can arrive after the views are no longer usable, so isUsable gates every
            // view change.
            if (isUsable()) {
                showTags(tipsFl, result);
                showTags(holdFl, result);
                // Clears every tag's style first, then marks tag 0, the unfiltered tag that
                // showTags always adds first.
                restFl();
                selectTag(0);
            }
        }
    }

    /**
     * Rebuilds the layout from scratch: the total tag at child 0, then one tag per type, then one
     * per disease. Positions equal child indexes; for example, with two types and one disease, the
     * disease tag is position 3.
     */
    private void showTags(MaxLinesFlowLayout flowLayout, CommentListEntity<Comment> result) {
        flowLayout.removeAllViews();
        int position = 0;
        addTag(flowLayout, "全部(" + result.getRecordCount() + ")", new ResetFilterClickListener(this));
        for (CommentListEntity.CommentType commentType : result.getCommentTypes()) {
            position++;
            addTag(flowLayout, commentType.getTypeName() + "(" + commentType.getCommentNum() + ")",
                    new TypeTagClickListener(this, commentType.getType(), position));
        }
        for (CommentListEntity.CommentDisease disease : result.getCommentDiseases()) {
            position++;
            addTag(flowLayout, disease.getDiseaseName() + "(" + disease.getCommentNum() + ")",
                    new DiseaseTagClickListener(this, disease.getDiseaseId(), position));
        }
    }

    private void addTag(MaxLinesFlowLayout flowLayout, String text, View.OnClickListener listener) {
        // Inflated against the flow layout but not attached, so the tag takes layout parameters
        // from that parent and addView attaches it.
        TextView tag = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.gh_doctor_comment_tag_item,
                flowLayout, false);
        tag.setText(text);
        tag.setOnClickListener(listener);
        flowLayout.addView(tag);
    }

    /**
     * Only paints the chosen tag, so callers must call restFl first to clear the previous one.
     * Nothing happens unless both layouts have a child at this position.
     */
    private void selectTag(int position) {
        TextView tip = (TextView) tipsFl.getChildAt(position);
        TextView hold = (TextView) holdFl.getChildAt(position);
        if (tip != null && hold != null) {
            tip.setTextColor(getResources().getColor(R.color.white));
            tip.setBackgroundResource(R.drawable.shape_expert_item_green_bg);
            hold.setTextColor(getResources().getColor(R.color.white));
            hold.setBackgroundResource(R.drawable.shape_expert_item_green_bg);
        }
    }

    /**
     * 所有筛选标签恢复未选中的样式
     */
    void restFl() {
        resetTags(tipsFl);
        resetTags(holdFl);
    }

    private void resetTags(MaxLinesFlowLayout flowLayout) {
        // Casts every child to TextView, so the layouts must hold only tags added by addTag.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView tag = (TextView) flowLayout.getChildAt(i);
            tag.setTextColor(getResources().getColor(R.color.text_color_gray));
            // A null background removes the selected-tag drawable.
            tag.setBackgroundDrawable(null);
        }
    }

    /**
     * 按当前筛选条件重新加载评价
     */
    void refreshPage() {
        // Package-private so other classes in this package can trigger a reload after changing
        // type or diseaseId.
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Both arrows share this handler and this one flag, so they always point the same way.
        expanded = !expanded;
        arrowIv.setSelected(expanded);
        holdArrowIv.setSelected(expanded);
        // The limit change runs later through the tips layout's post, not inside the click. The
        // limit is 0 when expanded and FOLDED_LINES when folded.
        tipsFl.post(new MaxLinesRunnable(this, expanded ? 0 : FOLDED_LINES));
    }

    @Override
    public void isHold(boolean state) {
    }

    @Override
    public Loader<List<Comment>> onCreateLoader(int id, Bundle args) {
        // The loader gets this fragment, where type and diseaseId hold the current filter, and the
        // shared items list.
        return new DoctorCommentLoader(this, getActivity(), items);
    }

    @Override
    protected BaseListAdapter<Comment> createAdapter(List<Comment> items) {
        return new CommentAdapter(getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        return "暂无评价";
    }
}
