/*
 * Wraps a list of items with paging totals, deriving the page count from the item count and page
 * size.
 */
package com.talvetor.guahao.common.utils;

import com.talvetor.guahao.common.base.PageResult;

import java.util.List;

public class PageResultBuilder<T> {

    public PageResult<T> buildPage(int pageSize, int pageNumber, long totalCount, List<T> items) {
        PageResult<T> result = new PageResult<T>();
        int totalPage;
        // Uses ceiling division, so pageSize must be non-zero. For example, 45 items at 10 per
        // page leave remainder 5, giving 4 + 1 = 5 pages, while 40 items give exactly 4.
        if (totalCount % pageSize == 0) {
            totalPage = (int) (totalCount / pageSize);

        } else {
            totalPage = (int) (totalCount / pageSize + 1);
        }

        result.setPageNumber(pageNumber);
        result.setPageSize(pageSize);
        result.setTotalPages(totalPage);

        result.setTotalCount((int) totalCount);
        result.setItems(items);
        return result;
    }
}
