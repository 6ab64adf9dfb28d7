/*
 * Callback that a delete task fires after its server request has succeeded.
 */
package com.talvetor.guahao.personal.me;

public interface DeleteCallback {
    public void onDeleted();
}
