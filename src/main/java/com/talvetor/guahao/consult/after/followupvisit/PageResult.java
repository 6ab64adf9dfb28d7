/*
 * Generic page container. RefreshListActivity.handlePageResult reads items, currentPage and
 * totalPages from it and treats null items as an error. It removes the load-more footer once
 * currentPage reaches totalPages. pageSize is stored but has no getter here.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import java.util.List;

/**
 * 服务端返回的分页列表结构
 * 
 */
public class PageResult<E> {

    private List<E> items;

    private int totalCount;

    private int totalPages;

    private int currentPage;

    private int pageSize;

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(final int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(final int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(final int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(final int totalCount) {
        this.totalCount = totalCount;
    }

    public List<E> getItems() {
        return items;
    }

    public void setItems(final List<E> items) {
        this.items = items;
    }

}
