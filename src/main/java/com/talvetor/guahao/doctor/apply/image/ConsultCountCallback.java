/*
 * Forwards a loaded ConsultCountInfo to DoctorImageHomeFragment.updateConsultCount. Errors are
 * ignored, which leaves the consult count text unchanged.
 */
package com.talvetor.guahao.doctor.apply.image;

import com.talvetor.guahao.consult.base.ConsultCountInfo;

class ConsultCountCallback
  implements com.talvetor.guahao.consult.base.ConsultCountCallback
{
  final DoctorImageHomeFragment fragment;

  ConsultCountCallback(DoctorImageHomeFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onError(Exception e)
  {
  }

  @Override
  public void onLoaded(ConsultCountInfo info)
  {
    this.fragment.updateConsultCount(info);
  }
}
