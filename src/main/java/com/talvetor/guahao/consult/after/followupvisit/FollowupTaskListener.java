/*
 * Send-task callbacks: SaveConsultMessageTask calls onStart, then onSuccess or onError.
 */
package com.talvetor.guahao.consult.after.followupvisit;

public interface FollowupTaskListener {

    void onStart();

    void onSuccess();

    void onError(Exception e);
}
