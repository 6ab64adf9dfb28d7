package com.dorraria.conf.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dorraria.base.app.TbConfClientGlobalApp;
import com.tb.base.ui.activity.BaseActivity;
import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntThumbnail;

import java.util.ArrayList;

import app.conference.res.Id;
import app.conference.res.LayoutIds;
import app.conference.res.MenuIds;
import app.conference.res.StringIds;

/**
 * 会议中的文档（白板、共享文档）列表，选中后返回要显示的同步信息
 */
public class ConfDataDocsViewerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private TBConfMgr mTbConfMgr = null;
	private ConfDataPageViewerActivity.ThumbnailAdapter madapter = null;
	private ArrayList<CAntThumbnail> mlistDoc = new ArrayList<CAntThumbnail>();
	private int mnDocId = 0;
	private byte mbyteModuleType = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_conf_confdata_viewer);
		setTitle(StringIds.doc_list);
		mTbConfMgr = TbConfClientGlobalApp.getInstance().getConfApi().getTbConfMgr();
		mbyteModuleType = getIntent().getByteExtra("module_type", (byte) 0);
		mnDocId = getIntent().getIntExtra("doc_id", 0);

		GridView gridView = (GridView) findViewById(Id.gridview);
		// false puts the adapter in document mode. It holds mlistDoc by reference, so _loadDocList
		// refills this same list rather than replacing it.
		madapter = new ConfDataPageViewerActivity.ThumbnailAdapter(this, mlistDoc, false);
		gridView.setAdapter(madapter);
		gridView.setOnItemClickListener(this);
		_loadDocList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuIds.conflist_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (Id.menu_refresh == item.getItemId()) {
			_loadDocList();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Returns result 1 with the document's current page, taken from curPageId, in "sync_info".
		CAntThumbnail doc = mlistDoc.get(position);
		TBSyncInfo syncInfo = new TBSyncInfo();
		syncInfo.nModuleType = (byte) doc.moduleType;
		syncInfo.nDocId = doc.docId;
		syncInfo.nPageId = doc.curPageId;
		Intent intent = new Intent();
		intent.putExtra("sync_info", syncInfo);
		setResult(1, intent);
		finish();
	}

	private void _loadDocList() {
		mlistDoc.clear();
		mlistDoc.addAll(mTbConfMgr.AntGetDocList());
		// Page id -1 is only a placeholder. In document mode the adapter marks the current item by
		// module type and document id alone.
		madapter.setCurrent(mbyteModuleType, mnDocId, -1);
		madapter.notifyDataSetChanged();
	}
}
