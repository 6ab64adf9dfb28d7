/*
 * A callback asked to load the page with the given index.
 */
package com.talvetor.guahao.common.view;

public interface LoadMoreHandler {
	
	public void OnLoadMore(int pageIndex);

}
