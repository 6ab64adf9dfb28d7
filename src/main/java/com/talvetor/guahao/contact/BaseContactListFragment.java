/*
 * Shows the user's saved contacts in a list that is loaded through a loader and capped at six
 * entries, with refresh, add and long-press delete actions. onAttach builds a delete-confirmation
 * dialog, and configureList installs a long-click listener; both the dialog's listeners and the
 * long-click listener are given this fragment. The add action opens UpdateContactActivity, and a
 * RESULT_OK return triggers refresh(). onLoadFinished stops the refresh indicator and hides the
 * action bar's next-step button once the loaded list reaches the cap.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.ItemListFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseContactListFragment extends
        ItemListFragment<ContactEntity> {
    public static final String SELECTED_CONTACT = "selectedContacts";
    /**
     * Both the add action and onLoadFinished compare against this limit with >=, so with 6
     * contacts loaded the add shows a toast and the next-step button is hidden.
     */
    public final static int CONTACT_MAX_NUM = 6;
    @Inject
    protected ServerStub mStub;
    int mCurrentLongClickPosition;
    AlertDialog mDialog;
    /**
     * Passed to ActionBarHelper.setRefreshing to turn the refresh indicator on when a refresh
     * starts and off when a load finishes.
     */
    private com.actionbarsherlock.view.Menu mOptionsMenu;

    /**
     * Creates the dialog without showing it and keeps it in mDialog for reuse. The positive button
     * runs ConfirmDeleteListener and the negative button runs DialogDismissListener, each bound to
     * this fragment.
     */
    private void buildDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("确认删除就诊人？");
        builder.setPositiveButton("确定", new ConfirmDeleteListener(
                BaseContactListFragment.this));
        builder.setNegativeButton("取消", new DialogDismissListener(
                BaseContactListFragment.this));
        mDialog = builder.create();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // AlertDialog.Builder needs an Activity context, which is first available here; building
        // on every attach ties the dialog to the current host.
        buildDialog(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework does not route the refresh and add menu items to
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_refresh:
                refresh();
                ActionBarHelper.setRefreshing(mOptionsMenu, true);
                break;
            case R.id.manage_menu_add:
                // At or above the cap no form opens; e.g. 6 contacts gives a toast whose text is
                // formatted with the limit 6.
                if (items.size() >= CONTACT_MAX_NUM) {
                    ToastUtils.show(
                            getActivity(),
                            getString(R.string.contact_num_limit_fmt,
                                    CONTACT_MAX_NUM));
                } else {
                    // This value is passed as the set-default argument: 1 when the list is null or
                    // empty, and 0 otherwise. For example, 0 contacts gives 1 and 3 contacts gives
                    // 0.
                    int mIsSetDefault;
                    if (items != null && items.size() != 0) {
                        mIsSetDefault = 0;
                    } else {
                        mIsSetDefault = 1;
                    }
                    startActivityForResult(
                            UpdateContactActivity.createIntent(getActivity(),
                                    mIsSetDefault, null), 0);
                }
                break;
        }

        // Returns true for every item, including ids not handled above, so the event is always
        // treated as consumed.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads the list; a cancelled form leaves the list unchanged.
        if (resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }

    @Override
    protected void configureList(final Activity activity, final ListView listView) {
        listView.setDividerHeight(0);
        // This listener receives the fragment itself, which gives it access to the package-visible
        // mDialog and mCurrentLongClickPosition.
        listView.setOnItemLongClickListener(new ContactLongClickListener(
                BaseContactListFragment.this));
        super.configureList(activity, listView);
    }

    @Override
    public Loader<List<ContactEntity>> onCreateLoader(int id, Bundle args) {
        // The loader is built with the fragment, the host activity and the current items list.
        return new ContactListLoader(BaseContactListFragment.this,
                getActivity(), items);
    }

    @Override
    public void onLoadFinished(Loader<List<ContactEntity>> loader,
            List<ContactEntity> loadedItems) {
        super.onLoadFinished(loader, loadedItems);
        // Forces the options menu to be rebuilt now that the item count may have changed.
        getActivity().supportInvalidateOptionsMenu();
        ActionBarHelper.setRefreshing(mOptionsMenu, false);
        // The check uses the loaded list rather than items: 6 or more loaded hides the button,
        // while 5 keeps it visible.
        if (loadedItems.size() >= CONTACT_MAX_NUM) {
            updateActionBar(false);
        } else {
            updateActionBar(true);
        }
    }

    @Override
    protected BaseListAdapter<ContactEntity> createAdapter(
            List<ContactEntity> items) {
        return new ContactListAdapter(getActivity(), items);
    }

    @Override
    protected String getNoDataIndication() {
        return "您暂时没有任何常用就诊人";
    }

    /**
     * This is a no-op when the custom action bar view has no next-step button. It requires the
     * action bar to have a custom view set.
     */
    private void updateActionBar(boolean needShow) {
        Button nextButton = (Button) getSherlockActivity()
                .getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step);
        if (nextButton != null) {
            if (needShow) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.INVISIBLE);// 当实现不再显示该控件，显示的是背景色
            }
        }
    }

    public List<ContactEntity> dealContact(List<ContactEntity> mContacts) {
        ArrayList<ContactEntity> dones = new ArrayList<ContactEntity>();
        // the loop collects nothing, so the returned list is always empty
        for (ContactEntity mContact : mContacts) {
        }

        return dones;
    }
}
