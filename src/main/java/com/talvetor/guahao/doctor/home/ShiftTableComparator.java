/*
 * Orders shift tables for display: non-null before null, available before any other status, and
 * earlier dates first within each of those groups. An available shift always sorts ahead of a
 * shift with another status, whatever their dates.
 */
package com.talvetor.guahao.doctor.home;

import java.util.Comparator;

class ShiftTableComparator implements Comparator{
    final ScheduleLoadTask task;
    ShiftTableComparator(ScheduleLoadTask task){
        this.task = task;
    }

    @Override
    public int compare(Object o1, Object o2) {
        ShiftTable p1 = (ShiftTable)o1;
        ShiftTable p2 = (ShiftTable)o2;
        return compareShifts(p1, p2);
    }

    public int compareShifts(ShiftTable p1, ShiftTable p2)
    {
        // -1 means p1 sorts first.
        int re = -1;
        // The same reference, or two nulls, compare as equal.
        if (p1 == p2) {
            return 0;
        }

        if (p1 == null && p2 == null) {
            return 0;
        }

        if (p1 != null && p2 != null) {
            if (p1.getStatus() == ShiftTable.Status.AVAILABLE && p2.getStatus() != ShiftTable.Status.AVAILABLE) {
                return -1;
            } else if (p1.getStatus() != ShiftTable.Status.AVAILABLE && p2.getStatus() == ShiftTable.Status.AVAILABLE) {
                return 1;
            } else if (p1.getStatus() != ShiftTable.Status.AVAILABLE && p2.getStatus() != ShiftTable.Status.AVAILABLE) {
                if (p1.getDate().before(p2.getDate())) {
                    return re;
                } else if (p1.getDate().after(p2.getDate())) {
                    return 1;
                } else {
                    return 0;
                }
            } else if (p1.getStatus() == ShiftTable.Status.AVAILABLE && p2.getStatus() == ShiftTable.Status.AVAILABLE) {
                if (p1.getDate().before(p2.getDate())) {
                    return re;
                } else if (p1.getDate().after(p2.getDate())) {
                    return 1;
                } else {
                    return 0;
                }
            }
            return 0;
        } else if (p1 != null && p2 == null) {
            return re;
        } else if (p1 == null && p2 != null) {
            return 1;
        }

        return re;
    }

}
