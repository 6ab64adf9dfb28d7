package com.talvetor.guahao.discovery.diseaselibrary.model;

/**
 * Holder for one second-level disease entry. Only name and desc can be read back.
 */
public class DiseaseItem {
	private String id;
	private String name;
	private String desc;
	
	/**
	 * 设置疾病的id
	 * @param id
	 */
	public void setId(String id){
	    this.id=id;
	}
	/**
	 * 获取疾病的名字
	 * @return
	 */
	public String getName() {
		return name;
	}
	/**
	 * 设置疾病的名字
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * 获取疾病的描述
	 * @return
	 */
	public String getDesc() {
		return desc;
	}
	/**
	 * 设置疾病的描述
	 * @param desc
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
