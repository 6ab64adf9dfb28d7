/*
 * Asks the server whether a video consultation can be applied for, given a doctor id and order id,
 * then acts on the returned flag. When jumpAfterLoad is set, the flag chooses a dialog on the
 * apply activity; any flag not handled below opens the apply-video screen for the current schedule
 * entity. Without jumpAfterLoad, the flag only adjusts the playing tips and the submit buttons.
 * LoadScheduleTask starts this task with jumpAfterLoad false after it shows a schedule.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.doctor.home.ConsultResult;
import com.lanberio.finddoctor.activity.R;

import org.json.JSONException;

class LoadOrderStatusTask extends BaseAsyncTask {

  private String doctorId;
  private long orderId;
  /**
   * When true, the result leads to a dialog or a new screen; when false, it only updates the views
   * already on the apply screen.
   */
  private boolean jumpAfterLoad;
  final DoctorVideoApplyActivity activity;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return loadOrderStatus();
  }

  @Override
  protected void onSuccess(Object data) throws PackageManager.NameNotFoundException {
    handleOrderStatus((ConsultResult) data);
  }

  protected LoadOrderStatusTask(final DoctorVideoApplyActivity applyActivity,
      Activity activity, String doctorId, long orderId, boolean jumpAfterLoad) {
    super(activity);
    this.activity = applyActivity;
    this.doctorId = doctorId;
    this.orderId = orderId;
    this.jumpAfterLoad = jumpAfterLoad;
  }

  public ConsultResult loadOrderStatus() throws OperationFailedException,
      JSONException {
    return activity.mStub.canApplyVideo(doctorId, orderId);
  }

  protected void handleOrderStatus(ConsultResult consultResult)
      throws PackageManager.NameNotFoundException {
    // Base success handling runs before the flag is examined.
    super.onSuccess(consultResult);
    int flag = consultResult.getFlag();
    if (flag == 1) {
      if (jumpAfterLoad) {
        activity.showCloseDialog(consultResult.getMessage());
      } else {
        activity.playingTip.setVisibility(View.GONE);
        activity.handPlayingTip.setVisibility(View.GONE);
      }
    } else if (flag == 2) {
      // For flag 2 the consult id is stored on the activity whether or not a dialog follows.
      activity.orderId = consultResult.getConsultId();
      if (jumpAfterLoad) {
        activity.showDetailDialog(consultResult.getMessage());
      } else {
        // orderStatus 5 replaces the value from 1 to 4 set by LoadScheduleTask. Both submit
        // buttons switch to the order-details label and the blue background, and the playing tips
        // are shown.
        activity.orderStatus = 5;
        activity.submitButton.setText("查看订单详情");
        activity.playingTip.setVisibility(View.VISIBLE);
        activity.handPlayingTip.setVisibility(View.VISIBLE);
        activity.handSubmitButton.setText("查看订单详情");
        activity.submitButton
            .setBackgroundResource(R.drawable.home_guahao_blue_selector);
        activity.handSubmitButton
            .setBackgroundResource(R.drawable.home_guahao_blue_selector);
      }
    } else if (flag == 3) {
      if (jumpAfterLoad) {
        activity.showCloseDialog(consultResult.getMessage());
      } else {
        activity.playingTip.setVisibility(View.GONE);
        activity.handPlayingTip.setVisibility(View.GONE);
      }
    } else if (flag == 4 || flag == 5) {
      if (jumpAfterLoad) {
        activity.showCancelDialog(consultResult.getMessage());
      } else {
        activity.playingTip.setVisibility(View.GONE);
        activity.handPlayingTip.setVisibility(View.GONE);
      }
    } else {
      // With jumpAfterLoad set, any flag other than 1 to 5 launches DoctorApplyVideoActivity
      // directly for the loaded schedule entity.
      if (jumpAfterLoad) {
        Intent intent = DoctorApplyVideoActivity.createIntent(
            activity.getBaseContext(), activity.scheduleEntity);
        activity.startActivity(intent);
      } else {
        activity.playingTip.setVisibility(View.GONE);
        activity.handPlayingTip.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void onException(Exception e) {
    super.onException(e);
  }
}
