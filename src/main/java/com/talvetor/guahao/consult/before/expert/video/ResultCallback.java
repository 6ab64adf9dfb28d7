/*
 * Reports the outcome of a server action: a result string on success, or the exception that ended
 * it.
 */
package com.talvetor.guahao.consult.before.expert.video;

public interface ResultCallback {

  void onSuccess(String result);

  void onFailure(Exception exception);
}
