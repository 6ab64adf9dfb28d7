/*
 * Holds one named value with its unit, a column inside a titled report detail section.
 */
package com.talvetor.guahao.hospital.reports;

import java.io.Serializable;

public class ReportColumnEntity implements Serializable{

    private static final long serialVersionUID = -7324673739812078920L;
    public String columnName;
    public String columnValue;
    public String columnUnit;
}
