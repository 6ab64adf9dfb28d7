/*
 * Collects a patient's review of one order and turns it into a JSON body through toJson. The visit
 * type decides whether the star ratings are sent at all: they are included only for a first visit.
 * Setters may run in any order, since toJson reads every field at call time.
 */
package com.talvetor.guahao.personal.me;

import com.talvetor.guahao.doctor.home.ScoreStar;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentReqEntity implements Serializable{

    private static final long serialVersionUID = -1063205460713322060L;
    private String orderNo;
    private String clinicReason;
    private String comment;
    // 是否首诊
    private int visitType;
    /**
     * Each rating starts at STAR_NONE, so toJson only meets a null rating if a setter passed one.
     */
    private ScoreStar guideService = ScoreStar.STAR_NONE;
    private ScoreStar waitingTime = ScoreStar.STAR_NONE;
    private ScoreStar doctorAttitude = ScoreStar.STAR_NONE;
    private ScoreStar treatmentEffect = ScoreStar.STAR_NONE;

    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderNo", this.orderNo);
        jsonObject.put("clinicReason", this.clinicReason);
        // The comment key is written only when text is present; orderNo and clinicReason are put
        // unconditionally, and org.json drops a key whose value is null.
        if (comment != null) {
            jsonObject.put("comment", this.comment);
        }
        // Sent as hasVisit, 0 for a first visit and 2 otherwise; the field defaults to 0, so a
        // request counts as a first visit until setVisitType(false) is called.
        jsonObject.put("hasVisit", this.visitType);
        if (isFirstVisit()) {
            jsonObject.put("guideService", this.guideService.getScore());
            jsonObject.put("waitingTime", this.waitingTime.getScore());
            jsonObject.put("doctorAttitude", this.doctorAttitude.getScore());
            // Treatment effect is optional: a score of 0 or below leaves the key out entirely.
            if (this.treatmentEffect.getScore() > 0) {
                jsonObject.put("treatmentEffect", this.treatmentEffect.getScore());
            }
        }
        return jsonObject;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public boolean isFirstVisit() {
        return visitType == 0;
    }

    public void setVisitType(boolean isFirstVisit) {
        this.visitType = isFirstVisit ? 0 : 2;
    }

    public void setGuideService(ScoreStar guideService) {
        this.guideService = guideService;
    }

    public void setWaitingTime(ScoreStar waitingTime) {
        this.waitingTime = waitingTime;
    }

    public void setDoctorAttitude(ScoreStar doctorAttitude) {
        this.doctorAttitude = doctorAttitude;
    }

    public void setClinicReason(String clinicReason) {
        this.clinicReason = clinicReason;
    }

    public void setTreatmentEffect(ScoreStar treatmentEffect) {
        this.treatmentEffect = treatmentEffect;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
