/*
 * Result of one page of a comment query: paging numbers, a message and the AppraiseEntity items on
 * that page. AppraiseLoader reads only pageCount, recordCount and items. The other fields are
 * written through setters but have no getters here.
 */
package com.talvetor.guahao.hospital.home;

import java.util.List;

// 评论分页结果
public class HospitalCommentPage {
	
	private int pageNo;
	
	private int totalCount;
	
	private int pageCount;
	
	private int recordCount;

	private String message;
	
	// 显示评论内容
	private List<AppraiseEntity> items;

	public void setPageNo(int pageIndex) {
		pageNo = pageIndex;
	}

	public void setTotalCount(int recordCount) {
		totalCount = recordCount;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageSize) {
		pageCount = pageSize;
	}

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int totalPageNumber) {
		recordCount = totalPageNumber;
	}

	public List<AppraiseEntity> getItems() {
		return items;
	}

	public void setItems(List<AppraiseEntity> results) {
		items = results;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	private int pageSize;

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	private String recordCountText;

	public void setRecordCountText(String recordCountText) {
		this.recordCountText = recordCountText;
	}
}
