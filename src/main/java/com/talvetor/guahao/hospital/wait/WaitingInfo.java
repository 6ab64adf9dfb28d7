/*
 * Holds one queue record parsed from a JSON object, keeping every field as a string, including the
 * sequence numbers and the waiting count.
 */
package com.talvetor.guahao.hospital.wait;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitingInfo {
	private String mySeq;
	private String name;
	private String currentSeq;
	private String state;
	private String predictTime;
	private String waitingNum;
	private String waitingRoomAddress;
	private String deptName;

	/**
	 * Every key is required: getString throws JSONException when one is missing, so a record
	 * lacking deptName, for example, fails as a whole instead of producing a partly filled object.
	 * Numeric values are turned into their string form.
	 */
	public WaitingInfo(JSONObject wait) throws JSONException {
		setMySeq(wait.getString("mySeq"));
		setName(wait.getString("name"));
		setCurrentSeq(wait.getString("currentSeq"));
		setState(wait.getString("state"));
		setPredictTime(wait.getString("predictTime"));
		setWaitingNum(wait.getString("waitingNum"));
		setWaitingRoomAddress(wait.getString("waitingRoomAddress"));
		setDeptName(wait.getString("deptName"));
	}

	public String getDeptName() {
		return deptName;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getMySeq() {
		return mySeq;
	}

	public void setMySeq(String mySeq) {
		this.mySeq = mySeq;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCurrentSeq() {
		return currentSeq;
	}

	public void setCurrentSeq(String currentSeq) {
		this.currentSeq = currentSeq;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setPredictTime(String predictTime) {
		this.predictTime = predictTime;
	}

	public String getWaitingNum() {
		return waitingNum;
	}

	public void setWaitingNum(String waitingNum) {
		this.waitingNum = waitingNum;
	}

	public String getWaitingRoomAddress() {
		return waitingRoomAddress;
	}

	public void setWaitingRoomAddress(String waitingRoomAddress) {
		this.waitingRoomAddress = waitingRoomAddress;
	}
	
	
}
