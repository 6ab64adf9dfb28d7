/*
 * Fetches a doctor's latest video schedule and fills the apply screen with it. The entity is
 * stored on the activity and fills the expert header and the online badge. When the schedule list
 * has entries, the first one becomes activity.schedule and sets the price line, fee icon, text
 * colours, both submit buttons and orderStatus from 1 to 4. For a logged-in user,
 * LoadOrderStatusTask then checks that entry and may change the buttons again. With no entries,
 * the buttons stop accepting clicks.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.consult.before.expert.video.VideoScheduleEntity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import org.json.JSONException;

class LoadScheduleTask extends BaseAsyncTask {

  private String doctorId;
  /**
   * dayOffset and pageNumber go straight to getLastVideoScheduleList; SubmitRemindTask reloads
   * with 1 and 1.
   */
  private int dayOffset;
  private int pageNumber;
  final DoctorVideoApplyActivity activity;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return loadSchedule();
  }

  @Override
  protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
    showSchedule((VideoScheduleEntity) result);
  }

  protected LoadScheduleTask(final DoctorVideoApplyActivity applyActivity,
      Activity activity, String doctorId, int dayOffset, int pageNumber) {
    super(activity);
    this.activity = applyActivity;
    this.doctorId = doctorId;
    this.dayOffset = dayOffset;
    this.pageNumber = pageNumber;
  }

  public VideoScheduleEntity loadSchedule() throws OperationFailedException,
      JSONException {
    return activity.mStub.getLastVideoScheduleList(doctorId, dayOffset, pageNumber);
  }

  protected void showSchedule(VideoScheduleEntity entity)
      throws PackageManager.NameNotFoundException {
    super.onSuccess(entity);
    // The entity is kept on the activity because LoadOrderStatusTask passes it to
    // DoctorApplyVideoActivity when it opens that screen.
    activity.scheduleEntity = entity;
    activity.expertName.setText(entity.getDoctorName());
    activity.expertTitle.setText(entity.getHospitalName());
    activity.expertHospital.setText(entity.getRemark());
    activity.expertDept.setText(entity.getTitle());
    // The head image loads only when getDepartmentName is non-null, using the URL built from it by
    // ImageUrlUtils.getImageUrl.
    if (entity.getDepartmentName() != null) {
      com.image.loader.ImageLoader.getInstance(activity).displayImage(ImageUrlUtils.getImageUrl(entity.getDepartmentName()),
          activity.expertHead);
    }

    // Only a day-of-week value of exactly 1 gives the online badge and label; any other value,
    // including 0, gives the offline look.
    if (entity.getDayOfWeek() == 1) {
      activity.onlineStatus.setBackgroundDrawable(activity.getResources()
          .getDrawable(R.drawable.doctor_online));
      activity.onlineStatus.setText("医生在线");
    } else {
      activity.onlineStatus.setBackgroundDrawable(activity.getResources()
          .getDrawable(R.drawable.doctor_offline));
      activity.onlineStatus.setText("医生离线");
    }

    if (entity.getSchedules() != null && entity.getSchedules().size() > 0) {
      activity.schedule = entity.getSchedules().get(0);
      activity.priceTitle.setVisibility(View.VISIBLE);
      activity.priceValue.setVisibility(View.VISIBLE);
      // The price text formats video_price with two arguments: getRemainCount passed through
      // centsToYuan, and getIsFull.
      activity.priceValue
          .setText(activity.getString(R.string.video_price, TextFormatUtils
              .centsToYuan(activity.schedule.getRemainCount() + ""),
              activity.schedule.getIsFull()));
      // The click listeners on the time row and the remaining-places view are set only here, so
      // this task attaches none when there are no schedules.
      activity.timeArrangementLayout.setOnClickListener(activity);
      activity.remainingPlaces.setOnClickListener(activity);

      // An orderType of 0 hides the fee icon; any other value shows it with an image loaded from
      // the schedule's remark.
      if (activity.schedule.getOrderType() == 0) {
        activity.freePayIcon.setVisibility(View.GONE);
      } else {
        activity.freePayIcon.setVisibility(View.VISIBLE);
        activity.imageLoader.displayImage(activity.schedule.getRemark(),
            activity.freePayIcon);
      }

      // cancelLine is hidden in both branches; only the price text colour depends on isDisabled:
      // light_gray for 0, text_color_gray otherwise.
      if (activity.schedule.getIsDisabled() == 0) {
        activity.cancelLine.setVisibility(View.GONE);
        activity.priceTitle.setTextColor(activity.getResources().getColor(
            R.color.light_gray));
        activity.priceValue.setTextColor(activity.getResources().getColor(
            R.color.light_gray));
      } else {
        activity.cancelLine.setVisibility(View.GONE);
        activity.priceTitle.setTextColor(activity.getResources().getColor(
            R.color.text_color_gray));
        activity.priceValue.setTextColor(activity.getResources().getColor(
            R.color.text_color_gray));
      }

      // orderStatus comes from two fields. With sectionType 1, isDisabled 0 gives 1 and any other
      // isDisabled gives 2. With any other sectionType, timeSlot 1 gives 3 with the btn_unable
      // background, and any other timeSlot gives 4.
      if (activity.schedule.getSectionType() == 1) {
        activity.submitButton.setBackgroundDrawable(activity.getResources()
            .getDrawable(R.drawable.home_guahao_blue_selector));
        activity.handSubmitButton.setBackgroundDrawable(activity.getResources()
            .getDrawable(R.drawable.home_guahao_blue_selector));
        if (activity.schedule.getIsDisabled() == 0) {
          activity.orderStatus = 1;
          activity.submitButton.setText("立即视频");
          activity.handSubmitButton.setText("立即视频");
        } else {
          activity.orderStatus = 2;
          activity.submitButton.setText("立即购买");
          activity.handSubmitButton.setText("立即购买");
        }
      } else {
        if (activity.schedule.getTimeSlot() == 1) {
          activity.orderStatus = 3;
          activity.submitButton.setText("已设置提醒");
          activity.handSubmitButton.setText("已设置提醒");
          activity.submitButton.setBackgroundDrawable(activity.getResources()
              .getDrawable(R.drawable.btn_unable));
          activity.handSubmitButton
              .setBackgroundDrawable(activity.getResources().getDrawable(
                  R.drawable.btn_unable));
        } else {
          activity.orderStatus = 4;
          activity.submitButton.setText("设置在线提醒");
          activity.handSubmitButton.setText("设置在线提醒");
          activity.submitButton.setBackgroundDrawable(activity.getResources()
              .getDrawable(R.drawable.home_guahao_blue_selector));
          activity.handSubmitButton
              .setBackgroundDrawable(activity.getResources().getDrawable(
                  R.drawable.home_guahao_blue_selector));
        }
      }

      activity.remainingPlaces.setVisibility(View.VISIBLE);
      activity.remainingPlaces.setText(activity.getString(
          R.string.video_remaining_places, activity.schedule.getBookedCount()));
      // The time text joins the start time text and the weekday name for getStatus with tabs, then
      // adds the end time text, " - " and the period name.
      String content = activity.schedule.getStartTimeText()
          + "\t"
          + DateFormatUtils.getWeekDayName(activity.schedule.getStatus()) + "\t"
          + activity.schedule.getEndTimeText() + " - "
          + activity.schedule.getPeriodName();
      activity.timeArrangement.setText(content);
      // The order status is checked only for a logged-in user, with jumpAfterLoad false so the
      // result only updates views; the schedule's start timestamp is passed as the order id.
      if (activity.mStub.isLoggedIn()) {
        new LoadOrderStatusTask(activity, activity, doctorId,
            activity.schedule.getStartTimestamp(), false).execute();
      }
    } else {
      // With no schedules, both buttons show the buy label but cannot be clicked, and
      // consultTimeTip replaces the hidden time row.
      activity.timeArrangementLayout.setVisibility(View.GONE);
      activity.consultTimeTip.setVisibility(View.VISIBLE);
      activity.submitButton.setText("立即购买");
      activity.submitButton.setClickable(false);
      activity.handSubmitButton.setText("立即购买");
      activity.handSubmitButton.setClickable(false);
    }
  }

  @Override
  protected void onException(Exception e) {
    super.onException(e);
  }

}
