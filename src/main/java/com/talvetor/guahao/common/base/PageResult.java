/*
 * Plain holder for one page of a paged server response: page number and size, total pages, total
 * count and that page's items. No field is validated, and items stays null until it is set.
 * PagedDataLoader reads the total pages and the items.
 */
package com.talvetor.guahao.common.base;

import java.util.List;

public class PageResult<T> {
    private int pageNumber;
    private int pageSize;
    private int totalPages;
    private int totalCount;
    private List<T> items;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }
}
