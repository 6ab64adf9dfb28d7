/*
 * Mutable pair of an integer filter value and its display label, used both for option lists and as
 * a selection holder.
 */
package com.talvetor.guahao.search;

public class FilterOption {
    private int value;
    private String label;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
