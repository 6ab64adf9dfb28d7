package com.talvetor.guahao.discovery.diseaselibrary;

/**
 * 切换疾病分类的接口
 */
public interface SortCallback {
	/**
	 * 切换疾病分类
	 * @param topSortName 一级分类名称
	 * @param sortType 分类类型
	 */
	public abstract void onSortSelected(String topSortName, int sortType);

}
