/*
 * Single callback; FollowupApplyAdapter passes its instance to every submit task.
 */
package com.talvetor.guahao.consult.after.followupvisit;

public interface FollowupRefreshListener {
    void onRefresh();
}
