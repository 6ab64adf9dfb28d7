/*
 * Holds one consultation comment as plain bean fields: two integer ratings, the comment text and
 * its time. It can be built empty or from a server JSON object.
 */
package com.talvetor.guahao.consult.before.expert.video;

import org.json.JSONObject;

public class EvaluateEntity {

  private int doctorAttitude;
  private int treatmentEffect;
  private String content;
  private String commentTime;

  /**
   * Leaves both ratings at 0 and both strings null, unlike the JSON constructor, which never
   * stores null for a missing key.
   */
  public EvaluateEntity() {
  }

  /**
   * Each missing key gets a default: both ratings 0, commentTime an empty string and content a
   * fixed placeholder message.
   */
  public EvaluateEntity(JSONObject json) {
    setDoctorAttitude(json.optInt("doctorAttitude", 0));
    setTreatmentEffect(json.optInt("treatmentEffect", 0));
    setContent(json.optString("content", "暂无评价内容"));
    setCommentTime(json.optString("commentTime", ""));
  }

  public int getDoctorAttitude() {
    return doctorAttitude;
  }

  public void setDoctorAttitude(int doctorAttitude) {
    this.doctorAttitude = doctorAttitude;
  }

  public int getTreatmentEffect() {
    return treatmentEffect;
  }

  public void setTreatmentEffect(int treatmentEffect) {
    this.treatmentEffect = treatmentEffect;
  }

  public String getContent() {
    return content;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public String getCommentTime() {
    return commentTime;
  }

  public void setCommentTime(String commentTime) {
    this.commentTime = commentTime;
  }
}
