/*
 * Holds the serializable result of uploading images to a medical history record: the record's
 * history id, a remark, and a list of per-image entries. Each nested Data entry carries one
 * image's id, URL, thumbnail URL, name, size and MIME type, plus a base path that getFullPath
 * joins with the URL.
 */
package com.talvetor.guahao.common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 病历图片上传响应参数
 */
public class CaseHistoryUploadImageEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	public String historyId;
    public String remark;
	
	/**
	 * Starts as an empty list rather than null, so callers can iterate or add before any setImages
	 * call.
	 */
	public List<Data> images = new ArrayList <> ();

	public String getHistoryId() {
		return historyId;
	}

	public void setHistoryId(String historyId) {
		this.historyId = historyId;
	}

	public void setRemark(final String remark) {
		this.remark = remark;
	}

	public List<Data> getImages() {
		return images;
	}

	/**
	 * Replaces the list reference itself; passing null makes later getImages calls return null.
	 */
	public void setImages(final List<Data> images) {
		this.images = images;
	}
	
	
	/**
	 * One uploaded image; an upload with several images has one entry per image in the outer
	 * images list.
	 */
	public  static class Data implements Serializable{

		private static final long serialVersionUID = 1L;
		
		public String imageId;
	    
	    public String imageUrl;
	    
	    public String thumbUrl;
	    
	    public String imageName;
	    
	    public long fileSize;
	    
	    public String mimeType;
	    
	    /**
	     * Has a setter but no getter; its only reader is getFullPath.
	     */
	    private String path;
	    
	    
	    public String getImageId() {
			return imageId;
		}

		public void setImageId(String imageId) {
			this.imageId = imageId;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getThumbUrl() {
			return thumbUrl;
		}

		public void setThumbUrl(String thumbUrl) {
			this.thumbUrl = thumbUrl;
		}

		public String getImageName() {
			return imageName;
		}

		public void setImageName(String imageName) {
			this.imageName = imageName;
		}

		public long getFileSize() {
			return fileSize;
		}

		public void setFileSize(long fileSize) {
			this.fileSize = fileSize;
		}

		public String getMimeType() {
			return mimeType;
		}

		public void setMimeType(String mimeType) {
			this.mimeType = mimeType;
		}

		public void setPath(String path) {
			this.path = path;
		}

		private String oriFileName;

		public void setOriFileName(String oriFileName) {
			this.oriFileName = oriFileName;
		}
	    
	    /**
	     * Joins the two strings directly with no separator, e.g. path "files/" and imageUrl
	     * "a.jpg" give "files/a.jpg"; an unset path is concatenated as the text "null".
	     */
	    public String getFullPath() {
	    	return this.path + imageUrl;
	    }
	}

}
