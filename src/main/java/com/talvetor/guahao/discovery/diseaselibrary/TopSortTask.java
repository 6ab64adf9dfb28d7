/*
 * Loads the first-level disease categories and fills TopSortFragment's list view with them. call()
 * runs fetchTopSort, where sortType 0 asks for department categories and any other value asks for
 * typical-people groups. onSuccess passes the result to showTopSort.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseCategory;

import java.util.ArrayList;
import java.util.List;

class TopSortTask extends BaseAsyncTask{
	
	final TopSortFragment fragment;
	private int sortType;
	
	public TopSortTask(TopSortFragment fragment, Activity context,int sortType) 
	{
		super(context);
		this.fragment = fragment;
		this.sortType = sortType;
	}

	
	public List<DiseaseCategory> fetchTopSort() throws OperationFailedException{
		List<DiseaseCategory> top = null;
		if(sortType == 0) 
		{
			top = fragment.mStub.listDeptDiseaseCategories();
		}else 
		{
			top = fragment.mStub.listTypicalPeople();
		}
		return top;
	}
	
	protected void showTopSort(List<DiseaseCategory> top) throws PackageManager.NameNotFoundException{
		super.onSuccess(top);
		fragment.list = (ArrayList<DiseaseCategory>) top;
		// An empty list shows nothing and fires no callback. Otherwise the new SortAdapter's
		// selected category name and the same sortType go to iCallBack right away, before any user
		// tap.
		if(fragment.list.size() != 0) 
		{
			fragment.adapter = new SortAdapter(fragment.getActivity(), fragment.list);
			fragment.topSortLv.setAdapter(fragment.adapter);
			fragment.iCallBack.onSortSelected(fragment.adapter.getSelected().getCategoryName(), sortType);
		}
	}


	@Override
	public Object call() throws OperationFailedException{
		return fetchTopSort();
	}
	
	@Override
	protected void onSuccess(Object t) throws PackageManager.NameNotFoundException {
		showTopSort((List<DiseaseCategory>)t);
	}
}
