/*
 * Runs a background check of whether the current user may consult the doctor shown in
 * DoctorImageHomeActivity, then either opens the expert consult submission screen or shows a
 * refusal toast. call() fetches an Integer through the activity's ServerStub, and onSuccess hands
 * it to handleCheckResult, where 0 means allowed. Both steps read the activity's doctorEntity and
 * consultEntity, so these must be set before execute().
 */
package com.talvetor.guahao.doctor.apply.image;

import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.consult.before.expert.image.SubmitExpertConsultActivity;

import org.json.JSONException;

class CheckConsultTask extends BaseAsyncTask
{
  final DoctorImageHomeActivity activity;

  @Override
  public Object call()
    throws OperationFailedException, JSONException
  {
    return fetchConsultCheck();
  }

  @Override
  protected void onSuccess(Object result) throws PackageManager.NameNotFoundException
  {
    handleCheckResult((Integer)result);
  }

  public CheckConsultTask(DoctorImageHomeActivity activity)
  {
    // The two flags are passed through to BaseAsyncTask and are interpreted there.
    super(activity, false, true);
    this.activity = activity;
  }

  public Integer fetchConsultCheck()
    throws OperationFailedException, JSONException
  {
    // Sends the doctor's user id, id and name with the fixed values "1" and 0; the returned
    // Integer is the value tested in handleCheckResult.
    return activity.mStub.checkConsultLimit(activity.doctorEntity.getDoctorUserId(), activity.doctorEntity.getDoctorId(), activity.doctorEntity.getDoctorName(), "1", 0);
  }

  protected void handleCheckResult(Integer checkResult)
    throws PackageManager.NameNotFoundException
  {
    // The base class success handling runs before the branch.
    super.onSuccess(checkResult);
    // Only 0 opens the submission screen, carrying the doctor id, name, photo, image fee and pay;
    // any other value, such as 1, shows the toast instead. A null result would throw on unboxing.
    if (checkResult.intValue() == 0)
    {
      this.activity.startActivity(SubmitExpertConsultActivity.createIntent(this.activity, this.activity.doctorEntity.getDoctorId(), this.activity.doctorEntity.getDoctorName(), this.activity.doctorEntity.getDoctorPhoto(), this.activity.consultEntity.getImageFee(), this.activity.consultEntity.getImagePay()));
    }
    else
    {
      ToastUtils.show(this.activity, "您暂不能咨询该医生");
    }
  }
}
