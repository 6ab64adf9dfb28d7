/*
 * A callback asked to load the given page number.
 */
package com.talvetor.guahao.common.view;

public interface LoadMoreListener {
	
	public void OnLoadMore(int page);

}
