/*
 * Loads the second-level disease list for a chosen category and shows it in SecondSortFragment.
 * call() runs fetchSecondSort, where sortType picks the server query. onSuccess passes the list to
 * showSecondSort, which writes fragment.list, fragment.adapter and the list view directly, so
 * those fragment fields must already exist when the task completes.
 */
package com.talvetor.guahao.discovery.diseaselibrary;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;

import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.discovery.diseaselibrary.model.DiseaseItem;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import org.json.JSONException;

import roboguice.util.RoboAsyncTask;

class SecondSortTask extends RoboAsyncTask{
	
	final SecondSortFragment fragment;
	private String keyword;
	private int sortType;
	
	public SecondSortTask(SecondSortFragment fragment,Context context,String keyword,int sortType) 
	{
		super(context);
		this.fragment = fragment;
		this.keyword = keyword;
		this.sortType = sortType;
	}
	
	public ArrayList<DiseaseItem> fetchSecondSort() throws OperationFailedException, JSONException{
		ArrayList<DiseaseItem> second;
		// sortType 0 lists the department's diseases, and any other value lists diseases for a
		// typical-people group. The cast requires the stub to return an ArrayList.
		if(sortType == 0) {
			second = (ArrayList<DiseaseItem>)fragment.mStub.listDeptDiseases(keyword);
		}else {
			second = (ArrayList<DiseaseItem>)fragment.mStub.listTypicalPeopleDiseases(keyword);
		}
		return second;
	}
	
	protected void showSecondSort(ArrayList<DiseaseItem> second) throws Exception{
		super.onSuccess(second);
		fragment.list = second;
		fragment.adapter = new ArrayAdapter<String>(fragment.getActivity(), R.layout.item_diseaselib_secondsort_listview, R.id.tv_name, fragment.getNameList(fragment.list));
 		fragment.containerLv.setAdapter(fragment.adapter);
	}

	@Override
	public Object call() throws OperationFailedException, JSONException{
		return fetchSecondSort();
	}
	
	@Override
	protected void onSuccess(Object t) throws Exception {
		showSecondSort((ArrayList<DiseaseItem>)t);
	}
}
