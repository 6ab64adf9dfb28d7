package com.talvetor.guahao.common.base;

import com.talvetor.guahao.common.entity.CaseHistoryUploadImageEntity;

import java.io.Serializable;

/**
 * Serializable holder for the metadata of one uploaded file.
 */
public class FileUploadResult implements Serializable {

	private static final long serialVersionUID = -6554537752069222421L;
	private String fileName;
	private String token;
	private String url;
	private String path;
	private long fileSize;
	private String mimeType;

	/**
	 * @param filePath
	 *            the fileName to set
	 */
	public void setFileName(String filePath) {
		this.fileName = filePath;
	}

	/**
	 * @return the path
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path
	 *            the path to set
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * @param mimeType
	 *            the mimeType to set
	 */
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * @param fileSize
	 *            the fileSize to set
	 */
	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	/**
	 * @param url
	 *            the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Fills this object from an upload response and returns it for chaining. Image id becomes the
	 * token, full path becomes the url, and image url becomes the path.
	 */
	public FileUploadResult copyFrom(CaseHistoryUploadImageEntity.Data data){
		setFileName(data.getImageName());
		setToken(data.getImageId());
		setUrl(data.getFullPath());
		setPath(data.getImageUrl());
		setFileSize(data.getFileSize());
		setMimeType(data.getMimeType());
		return this;
	}
}
