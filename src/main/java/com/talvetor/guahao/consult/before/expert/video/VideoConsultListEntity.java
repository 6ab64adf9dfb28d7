/*
 * Holds one page of video consultations with paging counts. Only the total pages and the list can
 * be read back; index, size and total count are only set.
 */
package com.talvetor.guahao.consult.before.expert.video;

import java.io.Serializable;
import java.util.ArrayList;

public class VideoConsultListEntity implements Serializable {

    private static final long serialVersionUID = -2685779519259290855L;
    private int pageIndex;
    private int pageSize;
    private int totalCount;
    private int totalPages;

    /**
     * Null until setList runs; getList returns this same list object, not a copy.
     */
    private ArrayList<VideoConsultEntity> consultList;


    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public ArrayList<VideoConsultEntity> getList() {
        return consultList;
    }

    public void setList(ArrayList<VideoConsultEntity> consultList) {
        this.consultList = consultList;
    }
}
