/*
 * Fetches which consult types the doctor offers and lays out the image-text, phone and video
 * sections of DoctorConsultConfigureFragment to match. call() loads a DoctorConsultTypeEntity
 * through the fragment's mStub. On success the entity is stored on the fragment, each section is
 * lit or grayed, and the fragment's listener is told. On failure the same path runs with an entity
 * that has all three types disabled. Enabled sections register this task as their click listener,
 * and a click opens the matching consult activity for a result.
 */
package com.talvetor.guahao.doctor.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.view.View;

import com.image.loader.ImageLoader;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.doctor.apply.image.DoctorImageHomeActivity;
import com.talvetor.guahao.doctor.apply.phone.DoctorPhoneHomeActivity;
import com.talvetor.guahao.doctor.apply.video.DoctorVideoHomeActivity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import org.json.JSONException;

class ConsultConfigTask extends BaseAsyncTask implements View.OnClickListener {
  /**
   * Shared with the section updaters and onClick, which read and change its views, its expert and
   * its entity.
   */
  final DoctorConsultConfigureFragment fragment;

  @Override
  public Object call() throws OperationFailedException, JSONException {
    return fetchConsultType();
  }

  @Override
  protected void onSuccess(Object result) throws PackageManager.NameNotFoundException {
    applyResult((DoctorConsultTypeEntity) result);
  }

  public ConsultConfigTask(DoctorConsultConfigureFragment fragment) {
    super(fragment.getActivity(), false, false);
    this.fragment = fragment;
  }

  /**
   * Looks up the consult types by the doctor id of the fragment's expert.
   */
  public DoctorConsultTypeEntity fetchConsultType() throws OperationFailedException, JSONException {
    return fragment.mStub.getDoctorConsultType(fragment.expert.getDoctorId());
  }

  protected void applyResult(DoctorConsultTypeEntity result) throws PackageManager.NameNotFoundException {
    // The base handler runs first, before the fragment's state and views change.
    super.onSuccess(result);
    // Stored before the sections are updated, so any click later handled by onClick reads this
    // result through fragment.entity.
    fragment.entity = result;

    updateImageSection(result);
    updatePhoneSection(result);
    updateVideoSection(result);

    // The listener is optional; when set it receives the same entity the views were built from.
    if (fragment.listener != null)
      fragment.listener.getConsultType(result);
  }

  @Override
  protected void onException(Exception e) {
    super.onException(e);
    // A fallback entity with all three types disabled, so every section shows its unopened state
    // and the listener still gets an answer.
    DoctorConsultTypeEntity entity = new DoctorConsultTypeEntity();
    entity.setImageTextEnabled(false);
    entity.setVideoEnabled(false);
    entity.setPhoneEnabled(false);

    updateImageSection(entity);
    updatePhoneSection(entity);
    updateVideoSection(entity);

    if (fragment.listener != null)
      fragment.listener.getConsultType(entity);
  }

  /**
   * Lights or grays the image-text section. When enabled it shows the current fee, and it shows a
   * promotion image and a struck-through original price only when image quota remains and
   * imageActivity is 1. When disabled it hides the price views and shows the unopened marker.
   */
  private void updateImageSection(DoctorConsultTypeEntity body) {
    if (body.isImageTextEnabled()) {
      fragment.imageUnopenIv.setVisibility(View.INVISIBLE);
      fragment.imageIcon.setImageResource(R.drawable.doctor_consult_image_light);
      fragment.imageLayout.setOnClickListener(this);
      // setFlags replaces the paint's flags with strike-through plus anti-aliasing, so the
      // original price appears crossed out.
      fragment.imagePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      fragment.imageTitleTv.setTextColor(fragment.getResources().getColor(R.color.text_color_1));
      if (body.getImageRemainNumber() > 0 && body.getImageActivity() == 1) {
        fragment.imageFeelIv.setVisibility(View.VISIBLE);
        ImageLoader.with(fragment.getActivity()).display(body.getImageActivityPicUrl(), fragment.imageFeelIv);
        // Reads as '原价' (original price), then the original fee formatted by centsToYuan, then
        // '元'.
        fragment.imagePriceTv.setText("原价" + TextFormatUtils.centsToYuan(body.getImageOriginalFee() + "") + "元");
        fragment.imagePriceTv.setVisibility(View.VISIBLE);
      } else {
        fragment.imageFeelIv.setVisibility(View.GONE);
        fragment.imagePriceTv.setVisibility(View.INVISIBLE);
      }
      // The fee is turned into a string with + "" before centsToYuan formats it.
      fragment.tv_current_img_price.setText(TextFormatUtils.centsToYuan(body.getImageFee() + ""));
      fragment.tv_current_img_price_unit.setVisibility(View.VISIBLE);
    } else {
      fragment.imageUnopenIv.setVisibility(View.VISIBLE);
      fragment.imageFeelIv.setVisibility(View.INVISIBLE);
      fragment.imagePriceTv.setVisibility(View.INVISIBLE);
      fragment.imageTrueLayout.setVisibility(View.INVISIBLE);
      fragment.tv_current_img_price_unit.setVisibility(View.GONE);
      fragment.tv_current_img_price.setVisibility(View.INVISIBLE);
      fragment.imageTitleTv.setTextColor(fragment.getResources().getColor(R.color.text_color_gray));
      fragment.imageIcon.setImageResource(R.drawable.doctor_consult_image_gray);
    }
  }

  /**
   * Same layout as the image section, but the promotion shows whenever phoneActivity is 1, with no
   * remaining-count check.
   */
  private void updatePhoneSection(DoctorConsultTypeEntity body) {
    if (body.isPhoneEnabled()) {
      fragment.phoneUnopenIv.setVisibility(View.INVISIBLE);
      fragment.phoneIcon.setImageResource(R.drawable.doctor_consult_phone_light);
      fragment.phoneLayout.setOnClickListener(this);
      fragment.phonePriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      fragment.phoneTitleTv.setTextColor(fragment.getResources().getColor(R.color.text_color_1));
      if (body.getPhoneActivity() == 1) {
        fragment.phoneFeelIv.setVisibility(View.VISIBLE);
        fragment.phonePriceTv.setText("原价" + TextFormatUtils.centsToYuan(body.getPhoneOriginalFee() + "") + "元");
        ImageLoader.with(fragment.getActivity()).display(body.getPhoneActivityPicUrl(), fragment.phoneFeelIv);
        fragment.phonePriceTv.setVisibility(View.VISIBLE);
      } else {
        fragment.phoneFeelIv.setVisibility(View.GONE);
        fragment.phonePriceTv.setVisibility(View.INVISIBLE);
      }
      fragment.tv_current_phone_price.setText(TextFormatUtils.centsToYuan(body.getPhoneFee() + ""));
      fragment.tv_current_phone_price_unit.setVisibility(View.VISIBLE);
    } else {
      fragment.phoneTrueLayout.setVisibility(View.INVISIBLE);
      fragment.phoneUnopenIv.setVisibility(View.VISIBLE);
      fragment.phoneFeelIv.setVisibility(View.INVISIBLE);
      fragment.tv_current_phone_price_unit.setVisibility(View.INVISIBLE);
      fragment.phonePriceTv.setVisibility(View.INVISIBLE);
      fragment.tv_current_phone_price.setVisibility(View.INVISIBLE);
      fragment.phoneTitleTv.setTextColor(fragment.getResources().getColor(R.color.text_color_gray));
      fragment.phoneIcon.setImageResource(R.drawable.doctor_consult_phone_gray);
    }
  }

  private void updateVideoSection(DoctorConsultTypeEntity body) {
    // Same as the image section with the video fields; it also fills the video content text with
    // the total consult time, or with the unopened text when video is disabled.
    if (body.isVideoEnabled()) {
      fragment.videoUnopenIv.setVisibility(View.INVISIBLE);
      fragment.videoIcon.setImageResource(R.drawable.doctor_consult_video_light);
      fragment.videoLayout.setOnClickListener(this);
      fragment.videoPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      fragment.videoTitleTv.setTextColor(fragment.getResources().getColor(R.color.text_color_1));
      if (body.getVideoRemainNumber() > 0 && body.getVideoActivity() == 1) {
        fragment.videoFeelIv.setVisibility(View.VISIBLE);
        ImageLoader.with(fragment.getActivity()).display(body.getVideoActivityPicUrl(), fragment.videoFeelIv);
        fragment.videoPriceTv.setText("原价" + TextFormatUtils.centsToYuan(body.getVideoOriginalFee() + "") + "元");
        fragment.videoPriceTv.setVisibility(View.VISIBLE);
      } else {
        fragment.videoFeelIv.setVisibility(View.GONE);
        fragment.videoPriceTv.setVisibility(View.INVISIBLE);
      }
      fragment.tv_current_video_price.setText(TextFormatUtils.centsToYuan(body.getVideoFee() + ""));
      fragment.tv_current_video_price_unit.setVisibility(View.VISIBLE);
      fragment.expert_consult_video_content.setText(fragment.getActivity().getString(R.string.video_consult_content, body.getVideoConsultTotalTime()));
    } else {
      fragment.videoTrueLayout.setVisibility(View.INVISIBLE);
      fragment.videoUnopenIv.setVisibility(View.VISIBLE);
      fragment.videoFeelIv.setVisibility(View.INVISIBLE);
      fragment.videoPriceTv.setVisibility(View.INVISIBLE);
      fragment.tv_current_video_price_unit.setVisibility(View.INVISIBLE);
      fragment.tv_current_video_price.setVisibility(View.INVISIBLE);
      fragment.videoTitleTv.setTextColor(fragment.getResources().getColor(R.color.text_color_gray));
      fragment.videoIcon.setImageResource(R.drawable.doctor_consult_video_gray);
      fragment.expert_consult_video_content.setText(fragment.getActivity().getString(R.string.video_consult_content_unopen));
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.expert_consult_image:
        Intent imageIntent = DoctorImageHomeActivity.createIntent(context,
            fragment.expert,
            fragment.entity);
        fragment.startActivityForResult(imageIntent, 21);
        break;
      case R.id.expert_consult_phone:
        Intent phoneIntent = DoctorPhoneHomeActivity.newIntent(context,
            fragment.expert,
            fragment.entity.isPhoneDiagnose() ? 1 : 0);
        fragment.startActivityForResult(phoneIntent, 22);
        break;
      case R.id.expert_consult_video:
        String doctorUserId = fragment.expert.getDoctorUserId();
        // A null or empty doctor user id shows a toast saying the doctor has not opened video
        // consultation, instead of opening the video screen.
        if (doctorUserId == null || doctorUserId.length() <= 0) {
          ToastUtils.show(fragment.getActivity(), "该医生未开通视频咨询");
        } else {
          Intent videoIntent = DoctorVideoHomeActivity.newIntent(fragment.getActivity(), fragment.expert);
          fragment.startActivityForResult(videoIntent, 23);
        }
        break;
    }
  }
}
