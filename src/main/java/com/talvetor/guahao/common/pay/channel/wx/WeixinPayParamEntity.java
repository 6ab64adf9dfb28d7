/*
 * Serializable holder for the WeChat payment parameters that a Cashier returns for an order.
 * WeixinPayChannel copies appId, partnerId, prepayId, packageValue, nonceStr and timeStamp into a
 * PayReq, and uses payParam as its signature. code, flag, message and appKey only have setters,
 * and toString is the only code here that reads them.
 */
package com.talvetor.guahao.common.pay.channel.wx;

import java.io.Serializable;

public class WeixinPayParamEntity implements Serializable {

	/**
	 * A fixed serial version keeps serialized instances readable as long as the field set stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String code;
	private String flag;
	private String message;
	private String payParam;
	private String appId;
	private String appKey;
	private String partnerId;
	private String prepayId;
	private String nonceStr;
	private String timeStamp;
	private String packageValue;

	public void setCode(String code) {
		this.code = code;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getPayParam() {
		return payParam;
	}

	public void setPayParam(String payParam) {
		this.payParam = payParam;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public void setPrepayId(String prepayId) {
		this.prepayId = prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public void setNonceStr(String nonceStr) {
		this.nonceStr = nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	@Override
	public String toString() {
		// packageValue is not part of this text.
		return "WeixinPayParamEntity [code=" + code + ", flag=" + flag + ", message=" + message + ", payParam=" + payParam + ", appId=" + appId + ", appKey=" + appKey + ", partnerId=" + partnerId
				+ ", prepayId=" + prepayId + ", nonceStr=" + nonceStr + ", timeStamp=" + timeStamp + "]";
	}

	public String getPackageValue() {
		return packageValue;
	}

	public void setPackageValue(String packageValue) {
		this.packageValue = packageValue;
	}

}
