/*
 * Receives whether the user ticked the do-not-ask-again box in PermissionPromptDialog.
 */
package com.talvetor.guahao.common.view;

public interface PermissionCallback {
    void onResult(boolean isNoAgain);
}
