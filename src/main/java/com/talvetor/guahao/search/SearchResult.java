/*
 * Page result that also carries two lists of FilterOptions, types and titles; both start empty and
 * can be replaced through their setters.
 */
package com.talvetor.guahao.search;

import com.talvetor.guahao.common.base.PageResult;

import java.util.ArrayList;
import java.util.List;

public class SearchResult<T> extends PageResult<T> {
    private List<FilterOption> types = new ArrayList<FilterOption>();
    private List<FilterOption> titles = new ArrayList<FilterOption>();

    public List<FilterOption> getTypes() {
        return types;
    }

    public void setTypes(List<FilterOption> types) {
        this.types = types;
    }

    public List<FilterOption> getTitles() {
        return titles;
    }

    public void setTitles(List<FilterOption> titles) {
    	this.titles = titles;
    }
}
