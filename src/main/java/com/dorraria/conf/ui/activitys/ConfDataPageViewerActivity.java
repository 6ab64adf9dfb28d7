package com.dorraria.conf.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorraria.base.app.TbConfClientGlobalApp;
import com.tb.base.ui.activity.BaseActivity;
import com.tb.base.utils.BitmapUtils;
import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.TBSyncInfo;
import com.tb.conf.api.struct.ant.CAntThumbnail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.conference.res.DrawableIds;
import app.conference.res.Id;
import app.conference.res.LayoutIds;
import app.conference.res.MenuIds;
import app.conference.res.StringIds;

/**
 * 当前文档的页列表，选中后返回要显示的同步信息；菜单可转到文档列表
 */
public class ConfDataPageViewerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private ArrayList<CAntThumbnail> mlistPage = new ArrayList<CAntThumbnail>();
	private byte mbyteModuleType = 0;
	private int mnDocId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_conf_confdata_viewer);
		setTitle(StringIds.conf_glance_over);
		TBConfMgr tbConfMgr = TbConfClientGlobalApp.getInstance().getConfApi().getTbConfMgr();
		mbyteModuleType = getIntent().getByteExtra("module_type", (byte) 0);
		mnDocId = getIntent().getIntExtra("doc_id", 0);
		int nCurPageId = getIntent().getIntExtra("cur_page_id", 0);

		// The page list is loaded once. There is no refresh menu here, unlike the document list.
		mlistPage.addAll(tbConfMgr.AntGetPageList(mbyteModuleType, mnDocId));
		GridView gridView = (GridView) findViewById(Id.gridview);
		ThumbnailAdapter adapter = new ThumbnailAdapter(this, mlistPage, true);
		adapter.setCurrent(mbyteModuleType, mnDocId, nCurPageId);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuIds.doc_list_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Result 3 carries no intent data, unlike result 1 from onItemClick, so callers cannot
		// read sync_info for it.
		if (Id.menu_doc_chooesd == item.getItemId()) {
			// 转到文档列表
			setResult(3);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Module type and document id come from the launching intent. Only the page id comes from
		// the clicked thumbnail.
		CAntThumbnail page = mlistPage.get(position);
		TBSyncInfo syncInfo = new TBSyncInfo();
		syncInfo.nModuleType = mbyteModuleType;
		syncInfo.nDocId = mnDocId;
		syncInfo.nPageId = page.pageId;
		Intent intent = new Intent();
		intent.putExtra("sync_info", syncInfo);
		setResult(1, intent);
		finish();
	}
	/**
	 * 文档或页的缩略图：文档页的背景图，或保存的白板图片
	 */
	static class ThumbnailAdapter extends BaseAdapter {
		/**
		 * mbPage true: items are pages of the one document given to setCurrent. False: items are
		 * documents, each with its own type, id and current page.
		 */
		private final Activity mContext;
		private final List<CAntThumbnail> mlist;
		private final boolean mbPage;
		private final TBConfMgr mTbConfMgr;
		private final String mszTempDir;
		private int mnModuleType;
		private int mnDocId;
		private int mnPageId;

		/**
		 * The list is held by reference, not copied. Callers change it and then call
		 * notifyDataSetChanged.
		 */
		ThumbnailAdapter(Activity context, List<CAntThumbnail> list, boolean bPage) {
			mContext = context;
			mlist = list;
			mbPage = bPage;
			mTbConfMgr = TbConfClientGlobalApp.getInstance().getConfApi().getTbConfMgr();
			mszTempDir = TbConfClientGlobalApp.getInstance().getConfApi().getConfConfigEvent().getLocalTempDirPath();
		}

		// 当前显示的文档/页
		void setCurrent(int nModuleType, int nDocId, int nPageId) {
			mnModuleType = nModuleType;
			mnDocId = nDocId;
			mnPageId = nPageId;
		}

		@Override
		public int getCount() {
			return mlist.size();
		}

		@Override
		public Object getItem(int position) {
			return mlist.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Position doubles as the id, so ids change whenever the list is reloaded.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if (null == view) {
				view = mContext.getLayoutInflater().inflate(LayoutIds.gridview_item_confdata_viewer, parent, false);
			}
			CAntThumbnail item = mlist.get(position);
			int nModuleType = mbPage ? mnModuleType : item.moduleType;
			int nDocId = mbPage ? mnDocId : item.docId;
			int nPageId = mbPage ? item.pageId : item.curPageId;
			// Page mode compares only the page id. Document mode compares only type and document
			// id, so the page id given to setCurrent is ignored there.
			boolean bCurrent = mbPage ? nPageId == mnPageId : (nModuleType == mnModuleType && nDocId == mnDocId);

			TextView tvName = (TextView) view.findViewById(Id.name);
			if (mbPage) {
				// Page labels are 1-based positions, not page ids.
				tvName.setText(String.valueOf(position + 1));
			} else {
				tvName.setText(mContext.getString(_moduleName(nModuleType)) + " " + nDocId);
			}
			view.findViewById(Id.selected_view).setVisibility(bCurrent ? View.VISIBLE : View.INVISIBLE);

			ImageView ivImage = (ImageView) view.findViewById(Id.image);
			long lPageHandle = mTbConfMgr.AntGetPageHandleByPageId(nModuleType, nDocId, nPageId);
			String szPath;
			// The page's first background picture is preferred. Otherwise a temp-dir file named
			// type_doc_page_0.jpg is used, e.g. 2_5_3_0.jpg for module 2, document 5, page 3.
			if (mTbConfMgr.AntGetPageBgPicCount(lPageHandle) > 0) {
				szPath = mTbConfMgr.AntGetPageBgPicByIdx(lPageHandle, 0);
			} else {
				szPath = mszTempDir + File.separator
						+ String.format(Locale.getDefault(), "%d_%d_%d_%d.%s", nModuleType, nDocId, nPageId, 0, "jpg");
			}
			// Decoded down-sampled for a 160x120 target. A null path or null bitmap shows
			// ic_video_default_bg instead.
			Bitmap bitmap = null == szPath ? null : BitmapUtils.decodeSampledBitmapFromFile(szPath, 160, 120).bitmap;
			if (null != bitmap) {
				ivImage.setImageBitmap(bitmap);
			} else {
				ivImage.setImageResource(DrawableIds.ic_video_default_bg);
			}
			return view;
		}

		/**
		 * Only 2 and 3 have their own names. Every other value, unknown ones included, is labelled
		 * app share.
		 */
		private static int _moduleName(int nModuleType) {
			if (2 == nModuleType) {
				return StringIds.conf_module_wbshare;
			} else if (3 == nModuleType) {
				return StringIds.conf_module_deskshare;
			}
			return StringIds.conf_module_appshare;
		}
	}
}
