/*
 * Holds one page of followed doctors together with the paging totals. Only the doctor list, total
 * count and page count can be read back; page number and page size are write-only here. Being
 * Serializable, an instance can be put into a Bundle or Intent extra.
 */
package com.talvetor.guahao.personal.me;

import java.io.Serializable;
import java.util.List;

public class AttentionEntity implements Serializable{

	private static final long serialVersionUID = 8672287627803088070L;
	private List<DoctorItem> doctorList;
	private int totalCount;
	private int pageNo;
	private int pageSize;
	private int pageCount;
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public int getPageCount() {
		return pageCount;
	}
	public List<DoctorItem> getDoctorList() {
		return doctorList;
	}
	public void setDoctorList(List<DoctorItem> doctorList) {
		this.doctorList = doctorList;
	}
}
