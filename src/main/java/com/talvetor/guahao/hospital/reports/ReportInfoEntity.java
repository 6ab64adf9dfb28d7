/*
 * A named group of reports for one patient, as listed by ReportGroupAdapter.
 */
package com.talvetor.guahao.hospital.reports;

import java.io.Serializable;
import java.util.List;

public class ReportInfoEntity implements Serializable{

    private static final long serialVersionUID = 5140151061066332914L;
    public String groupName;
    public String patientId;
    public List<ReportEntity> reports;
}
