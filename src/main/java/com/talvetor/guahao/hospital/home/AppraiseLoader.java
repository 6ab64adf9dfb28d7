/*
 * Background loader that fetches one page of comments for the hospital held by a
 * HospitalAppraiseFragment and writes the paging state back into that fragment's fields. Each load
 * requests page pageNo, advances pageNo, and records the page and record counts, so loads must run
 * one at a time and in order. Once pageNo is one past a known last page, it returns an empty list
 * without any request.
 */
package com.talvetor.guahao.hospital.home;

import android.content.Context;

import com.talvetor.guahao.common.base.AsyncDataLoader;
import com.talvetor.guahao.common.server.exception.OperationFailedException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

//加载评论实体
class AppraiseLoader extends AsyncDataLoader {
	final HospitalAppraiseFragment fragment;

	AppraiseLoader(HospitalAppraiseFragment appraiseFragment, Context ctx,
			List context) {
		super(ctx, context);
		fragment = appraiseFragment;
	}

	@Override
	public Object loadData() throws OperationFailedException,
			JSONException {
		return loadAppraises();
	}

	public List<AppraiseEntity> loadAppraises()
			throws OperationFailedException, JSONException {
		List<AppraiseEntity> ret;
		// A pageCount of 0 means nothing is known yet, so the first load always requests. Example:
		// with pageCount 3 and pageNo 4, the result is an empty list.
		if (fragment.pageNo == fragment.pageCount + 1
				&& fragment.pageCount != 0) {
			ret = new ArrayList<AppraiseEntity>();
		} else {
			// The type codes 0, 1 and 4 are passed unchanged to the comment request, together with
			// a page size of 10.
			List<Integer> params = new ArrayList<Integer>();
			params.add(0);
			params.add(1);
			params.add(4);
			HospitalCommentPage comment = fragment.mStub
					.listExpertCommentsByType(fragment.pageNo, 
							10,
							fragment.hosp.getAddress(), params);
			// pageNo advances only after the request returns; an exception leaves it unchanged, so
			// a retry asks for the same page.
			fragment.pageNo++;
			fragment.pageCount = comment.getPageCount();
			fragment.getListView().setTotalPageNumber(comment.getPageCount());
			fragment.recordCount = comment.getRecordCount();
			fragment.effect = fragment.hosp.getAttitudeScore();
			fragment.attitde = fragment.hosp.getEffectScore();
			ret = comment.getItems();
		}
		return ret;
	}
}
