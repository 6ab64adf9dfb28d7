/*
 * Callback for a tapped image, giving its entity, grid position and path.
 */
package com.talvetor.guahao.doctor.home;

public interface OnImageItemClickListener {
    void onImageItemClick(DoctorPublishEntity entity,int pos,String url);
}
