/*
 * Holds one update description as a plain serializable bean with getters and setters: a numeric
 * version, a display name, change notes, a download link and a package size.
 */
package com.talvetor.guahao.setting.update;

import java.io.Serializable;

public class VersionInfo implements Serializable {

	/**
	 * Fixes the serialization identity, so changing it makes instances serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = -1766014568191897130L;
    //版本号
	private int versionCode;
	//版本名
    private String versionName;
    
    //更新内容
    private String updateContent;
    
    //下载地址
    private String downloadLink;
    
    //apk大小
    private double fileSize;
	


	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}
	
	

	public String getDownloadLink() {
		return downloadLink;
	}

	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}

	@Override
	public String toString() {
		// The text lists four of the five fields; fileSize is not included.
		return "VersionInfo [versionCode=" + versionCode + ", versionName="
				+ versionName + ", updateContent=" + updateContent
				+ ", downloadLink=" + downloadLink + "]";
	}

	public double getFileSize() {
		return fileSize;
	}

	public void setFileSize(double fileSize) {
		this.fileSize = fileSize;
	}
}
