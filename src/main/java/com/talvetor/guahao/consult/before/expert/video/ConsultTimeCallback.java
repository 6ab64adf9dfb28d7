/*
 * Callback for ConsultTimeTask that receives the loaded consult time or the failure.
 */
package com.talvetor.guahao.consult.before.expert.video;

public interface ConsultTimeCallback {
    public void onTimeLoaded(VideoConsultTimeEntity consultTime);
    public void onError(Exception ex);

}
