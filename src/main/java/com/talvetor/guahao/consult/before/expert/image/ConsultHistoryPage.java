/*
 * One page of consultation history from the server, holding the message list, the doctor photo and
 * the paging figures. Only pageCount, doctorPhoto and historyList have getters; total count, page
 * number and page size are set only.
 */
package com.talvetor.guahao.consult.before.expert.image;

import java.util.ArrayList;

public class ConsultHistoryPage {
	private int totalCount;
	private int pageCount;
	private int pageNo;
	private int pageSize;
	
	private String doctorPhoto;
	private ArrayList<OtherConsultHistory> historyList;
	
	public String getDoctorPhoto() {
		return doctorPhoto;
	}
	public void setDoctorPhoto(String doctorPhoto) {
		this.doctorPhoto = doctorPhoto;
	}
	public ArrayList<OtherConsultHistory> getHistoryList() {
		return historyList;
	}
	public void setHistoryList(ArrayList<OtherConsultHistory> historyList) {
		this.historyList = historyList;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	
	
}
