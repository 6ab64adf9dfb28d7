/*
 * Records which contact was long-pressed and opens the fragment's action dialog; DeleteContactTask
 * later reads the stored index.
 */
package com.talvetor.guahao.contact;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ContactLongClickListener implements AdapterView.OnItemLongClickListener {
    final BaseContactListFragment fragment;

    ContactLongClickListener(BaseContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // 记录长按位置并显示对话框
        fragment.mCurrentLongClickPosition = position - ((ListView) parent).getHeaderViewsCount();
        fragment.mDialog.show();

        return true;
    }
}
