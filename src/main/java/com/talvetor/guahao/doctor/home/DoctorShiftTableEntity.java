/*
 * Holds a schedule result: the booking rules and the shift rows, both starting as empty lists.
 */
package com.talvetor.guahao.doctor.home;

import com.talvetor.guahao.appointment.order.OrderRule;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生排班表及预约规则
 */
public class DoctorShiftTableEntity {

    private List<OrderRule> rules = new ArrayList<OrderRule>();
    private List<ShiftTable> shiftTables = new ArrayList<ShiftTable>();

    public List<OrderRule> getRules() {
        return rules;
    }

    /**
     * Replaces the list outright; a null argument makes getRules return null.
     */
    public void setRules(List<OrderRule> rules) {
        this.rules = rules;
    }

    public List<ShiftTable> getShiftTables() {
        return shiftTables;
    }

    public void setShiftTables(List<ShiftTable> shiftTables) {
        this.shiftTables = shiftTables;
    }
}
