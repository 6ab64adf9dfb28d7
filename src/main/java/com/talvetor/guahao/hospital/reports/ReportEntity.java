/*
 * One report in a group: its id and type go to the detail screen, and its name and fee date fill
 * its row.
 */
package com.talvetor.guahao.hospital.reports;

import java.io.Serializable;

public class ReportEntity implements Serializable{

    private static final long serialVersionUID = 7674143230164441366L;
    public String reportId;
    public String reportType;
    public String reportName;
    public String feeDate;
}
