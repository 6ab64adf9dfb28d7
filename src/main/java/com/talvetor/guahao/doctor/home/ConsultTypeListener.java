/*
 * Callback that receives the consult-type entity ConsultConfigTask reports on success or failure.
 */
package com.talvetor.guahao.doctor.home;

public interface ConsultTypeListener {
  public void getConsultType(DoctorConsultTypeEntity entity);
}
