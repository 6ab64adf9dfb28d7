/*
 * A titled section of a report's details, holding its columns of name, value and unit.
 */
package com.talvetor.guahao.hospital.reports;

import java.io.Serializable;
import java.util.List;

public class ReportDetailEntity implements Serializable{

    private static final long serialVersionUID = -7961995575255314234L;
    public String title;
    public List<ReportColumnEntity> columns;
}
