/*
 * One page of an expert search result: paging counters, the doctors on the page, and optionally
 * the filter options. fromJson fills this instance and returns it. Afterwards doctors is always a
 * non-null list, while dynamicFilter stays null when the response has no "dynamicFilter" object,
 * so readers of getDynamicFilter must check for null.
 */
package com.talvetor.guahao.consult.home.expert;

import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultExpertEntity implements Serializable {
    private static final long serialVersionUID = -7141411798960171861L;
    private int pageNo;
    private int pageSize;
    private int pageCount;
    private int recordCount;
    private ConsultExpertDynamicFilterEntity dynamicFilter;
    private List<DoctorBriefEntity> doctors;

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public List<DoctorBriefEntity> getDoctors() {
        return doctors;
    }


    public void setDoctors(List<DoctorBriefEntity> doctors) {
        this.doctors = doctors;
    }

    public ConsultExpertDynamicFilterEntity getDynamicFilter() {
        return dynamicFilter;
    }

    public void setDynamicFilter(ConsultExpertDynamicFilterEntity dynamicFilter) {
        this.dynamicFilter = dynamicFilter;
    }


    public ConsultExpertEntity fromJson(JSONObject jsonObject) throws JSONException {
        // optInt gives 0 for any counter that is missing or not numeric.
        setPageNo(jsonObject.optInt("pageNo"));
        setPageSize(jsonObject.optInt("pageSize"));
        setPageCount(jsonObject.optInt("pageCount"));
        setRecordCount(jsonObject.optInt("recordCount"));
        // Each element of "items" is parsed by DoctorBriefEntity.fromJson. A non-object element
        // makes getJSONObject throw JSONException, which propagates to the caller.
        JSONArray array = jsonObject.optJSONArray("items");
        List<DoctorBriefEntity> doctors = new ArrayList<DoctorBriefEntity>();
        if (null != array && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                DoctorBriefEntity doctor =
                        new DoctorBriefEntity().fromJson(array.getJSONObject(i));
                doctors.add(doctor);
            }
        }
        // This is set even when "items" is missing, so getDoctors returns an empty list rather
        // than null.
        setDoctors(doctors);
        JSONObject dynamicFilterJson = jsonObject.optJSONObject("dynamicFilter");
        // When present, the object is parsed into a fresh filter entity. When absent, the field
        // keeps its previous value, which is null on a new instance.
        if (null != dynamicFilterJson) {
            setDynamicFilter(new ConsultExpertDynamicFilterEntity().fromJson(dynamicFilterJson));
        }
        return this;
    }
}
