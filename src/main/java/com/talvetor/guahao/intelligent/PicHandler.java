/*
 * Processes delayed messages from the body image. Every message hides the highlight. A message
 * with what 1 and a non-empty list of parts acts on the first part: a head part on the front of a
 * full-body image zooms into the head, and any other part opens symptom selection for it.
 */
package com.talvetor.guahao.intelligent;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * 人体图点击的延时处理：0 取消高亮；1 松开时命中的部位——全身图上点头部时放大头部，
 * 否则打开该部位的症状选择。
 */
class PicHandler extends Handler {
    /** 全身正面图上男、女头部的部位 id */
    private static final int MAN_HEAD_PART = 0;
    /**
     * Compared with Part.getId(), not with the organ id.
     */
    private static final int WOMAN_HEAD_PART = 18;

    final SelfDiagnosePicFragment fragment;

    PicHandler(SelfDiagnosePicFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Ignores messages that arrive after the fragment has left its activity, since the views
        // and intents below need it.
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.clickPartIv.setVisibility(View.GONE);
        // Any message other than 1, or one without parts, only hides the highlight.
        if (msg.what != 1 || msg.obj == null) {
            return;
        }
        List<DiagnoseClickAreaEntity.Part> parts = (List<DiagnoseClickAreaEntity.Part>) msg.obj;
        if (parts.isEmpty()) {
            return;
        }
        // When several areas overlap, only the first listed part counts.
        DiagnoseClickAreaEntity.Part part = parts.get(0);
        // True when the head-only image is already shown, so tapping a head part there opens
        // symptoms instead of zooming again.
        boolean bigHead = fragment.sex == SelfDiagnosePicFragment.MAN_HEAD
                || fragment.sex == SelfDiagnosePicFragment.WOMAN_HEAD;
        // For example, part id 18 on the front of a full-body image zooms into the head. The same
        // tap on the back opens symptom selection.
        if (!bigHead && fragment.isFaceing
                && (part.getId() == MAN_HEAD_PART || part.getId() == WOMAN_HEAD_PART)) {
            fragment.showBigHead(true);
            return;
        }
        // The organ key is built from the part's organ id, which is what group lookups later parse
        // back as a number.
        OrganEntity organ = new OrganEntity();
        organ.setKey(String.valueOf(part.getOrganId()));
        organ.setName(part.getName());
        organ.setIndex(fragment.getSex());
        Intent intent = new Intent(fragment.getActivity(), SymptomChooseActivity.class);
        intent.putExtra("ORGAN", organ);
        intent.putExtra("hospitalId", fragment.hospitalId);
        fragment.startActivity(intent);
    }
}
