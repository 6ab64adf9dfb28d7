/*
 * Loads one consult's detail in the background and then reconfigures the chat screen from it. call
 * makes two server requests, the consult detail and then the doctor detail for the consult's
 * expert id, and keeps the doctor photo URL in a field. onSuccess then pushes the expert id, photo
 * URL, reply mode and consult status into the fragment's reply layout and list adapter, so those
 * views and the adapter must exist when the result arrives.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.consult.before.alldepartment.image.ConsultState;
import com.talvetor.guahao.consult.before.alldepartment.image.ImageConsultEntity;
import com.lanberio.finddoctor.activity.R;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class ConsultDetailLoadTask extends RoboAsyncTask<ImageConsultEntity> {
    private String consultId;
    /**
     * Set by loadConsultDetail from the doctor detail's photo URL and read only in
     * applyConsultDetail, so it is filled before onSuccess runs.
     */
    private String expertName;
    final ExpertConsultingListFragment fragment;

    protected ConsultDetailLoadTask(ExpertConsultingListFragment fragment, Context context, String consultId) {
        super(context);
        this.fragment = fragment;
        this.consultId = consultId;
    }

    @Override
    public ImageConsultEntity call() throws OperationFailedException, JSONException {
        ImageConsultEntity consultEntity = null;
        consultEntity = loadConsultDetail();
        return consultEntity;
    }

    public ImageConsultEntity loadConsultDetail() throws OperationFailedException, JSONException {
        ImageConsultEntity entity = fragment.mStub.getBeforeConsultDetail(consultId);
        // The second request depends on the first, since the expert id comes from the returned
        // consult; if either request throws, onSuccess is not reached.
        expertName = fragment.mStub.getDoctorDetail(entity.getExpertId()).getPhotoUrl();
        return entity;
    }

    @Override
    protected void onSuccess(ImageConsultEntity consultEntity) throws Exception {
        applyConsultDetail(consultEntity);
    }

    protected void applyConsultDetail(ImageConsultEntity consultEntity) throws Exception {
        super.onSuccess(consultEntity);

        if (fragment.mAdapter != null) {
            fragment.mAdapter.setPatientName(consultEntity.getConsultInfo());
        }

        int status = consultEntity.getStatus();
        fragment.expertId = consultEntity.getExpertId();
        fragment.replyLayout.setExpertId(fragment.expertId);
        ((ExpertConsultingListAdapter) fragment.getListAdapter()).setDoctorId(fragment.expertId);
        ((ExpertConsultingListAdapter) fragment.getListAdapter()).setDoctorPhotoUrl(expertName);
        fragment.entity.setConsultId(consultId);
        // Maps consult type to reply mode: 0 gives 2, 1 gives 3 and 2 gives 10; any other type
        // leaves the entity's reply mode unchanged.
        if (consultEntity.getConsultType() == 0) {
            fragment.entity.setReplyMode(2);
        } else if (consultEntity.getConsultType() == 1) {
            fragment.entity.setReplyMode(3);
        } else if (consultEntity.getConsultType() == 2) {
            fragment.entity.setReplyMode(10);
        }
        // Picks one reply-layout state from the status, and the first matching branch wins; a
        // status that matches no branch leaves the layout as it was, apart from the counter set
        // below.
        if (status == ConsultState.needAppraise.getValue())// 待评价
        {
            fragment.replyLayout.setNeedAppraise(fragment.entity);
        } else if (status == ConsultState.consultOverNeedAppraise.getValue()) {
            fragment.replyLayout.setClosedNotice(fragment.entity);
        } else if (status == ConsultState.appraised.getValue())// 已评价
        {
            fragment.replyLayout.setStateAppraised();
        } else if (status == ConsultState.defaultAppraise.getValue())// 默认好评
        {
            fragment.replyLayout.setStateDefaultAppraised();
        } else if (status == ConsultState.closed.getValue()) {
            // Close types 3 and 4 show the tuifei string; every other close type shows an empty
            // error text.
            if (consultEntity.getCloseType() == 4 || consultEntity.getCloseType() == 3) {
                fragment.replyLayout.showErrorText(fragment.getString(R.string.tuifei));
            } else {
                fragment.replyLayout.showErrorText("");
            }
        } else if (status == ConsultState.replayWatiReply.getValue()) {
            // For replayWatiReply, setConsulting is chosen only when no consults remain and the
            // timeout flag is 1; for example, remainCount 2 with timeout 1 goes to
            // setNeedAppraise.
            if (consultEntity.getRemainCount() == 0 && consultEntity.getTimeout() == 1) {
                fragment.replyLayout.setConsulting(fragment.entity);
            } else {
                fragment.replyLayout.setNeedAppraise(fragment.entity);
            }
        } else if (status == ConsultState.watiReply.getValue()) {
            // Uses the same remaining-count and timeout test as above to choose between the two
            // waiting states.
            if (consultEntity.getRemainCount() == 0 && consultEntity.getTimeout() == 1) {
                fragment.replyLayout.setStateWaitReply();
            } else {
                fragment.replyLayout.setStateWaitingReply();
            }
        } else if (status == ConsultState.needAppraise.getValue()) {
            fragment.replyLayout.setNeedAppraise(fragment.entity);
        } else if (status == ConsultState.replyed.getValue()) {

            if (consultEntity.getRemainCount() == 0 && consultEntity.getTimeout() == 1) {
                fragment.replyLayout.setConsulting(fragment.entity);
            } else {
                fragment.replyLayout.setNeedAppraise(fragment.entity);
            }
        }
        // Runs whichever branch matched above, so the counter always reflects timeout == 1 and the
        // remaining count.
        fragment.replyLayout.setConsultNumber(consultEntity.getTimeout() == 1, consultEntity.getRemainCount());
        ((ExpertConsultingListAdapter) fragment.getListAdapter()).setConsultState(status, consultEntity.getCloseType(), consultEntity.getStateInfo());
    }

}
