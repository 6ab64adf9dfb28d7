/*
 * The full detail of one report as ReportDetailActivity shows it: patient header fields, result,
 * send date, project name and detail sections.
 */
package com.talvetor.guahao.hospital.reports;

import java.io.Serializable;
import java.util.List;

public class ReportDetailInfoEntity implements Serializable{

    private static final long serialVersionUID = 149350499700202065L;
    public String patientName, patientSex, patientAge;
    public String result, sendDate, projectName;
    public List<ReportDetailEntity> details;
}
