/*
 * Forwards list item clicks to RefreshListActivity.handleItemClick, casting the parent to
 * ListView; positions include any header row the activity added.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ItemClickRelay implements AdapterView.OnItemClickListener {

	final RefreshListActivity host;

	ItemClickRelay(RefreshListActivity host) {
		this.host = host;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		host.handleItemClick((ListView) parent, view, position, id);

	}

}
