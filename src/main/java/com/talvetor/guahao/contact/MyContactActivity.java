/*
 * Lists the user's family contacts under a header row and reloads them from LoadMyContactsTask
 * each time the activity starts. A tap opens UpdateContactActivity as either an edit form or a
 * detail view, and the action bar button opens an empty form to add a contact. Deletion goes
 * through a view-less ContactDeleteFragment that supplies the long-click handling and the
 * confirmation dialog. Its refresh reloads this activity's list. Adding stops at six contacts with
 * a dialog.
 */
package com.talvetor.guahao.contact;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.my_contact_activity)
public class MyContactActivity extends BaseActivity2 implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    @InjectView(R.id.refreshListView)
    ListView listView;

    @InjectView(R.id.contact_empty_tip)
    View emptyTip;

    /**
     * The adapter is built over this same list instance and onItemClick indexes into it, so this
     * instance must not be swapped out.
     */
    ArrayList<ContactEntity> contacts = new ArrayList<ContactEntity>();

    ContactListAdapter adapter;

    TextView headerTitle;

    @Inject
    ServerStub stub;

    /**
     * Created with the activity and attached in onCreate under the tag "delete", without a
     * container.
     */
    ContactDeleteFragment deleteFragment = new ContactDeleteFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();

        adapter = new ContactListAdapter(this, contacts);
        View view = LayoutInflater.from(this).inflate(
                R.layout.number_fragment_headview, null);

        headerTitle = (TextView) view.findViewById(R.id.number_title);
        // The header is added before setAdapter and is not selectable. It shifts every row
        // position by one.
        listView.addHeaderView(view, null, false);

        listView.setAdapter(adapter);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        // The fragment has no view and serves only as the long-click target, so deletions use its
        // dialog and its refresh.
        getSupportFragmentManager().beginTransaction().add(deleteFragment, "delete").commit();
        listView.setOnItemLongClickListener(new ContactLongClickListener(deleteFragment));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every start also refreshes the list after returning from the edit, detail
        // or add screens.
        new LoadMyContactsTask(this, this).execute();
    }

    private void setupActionBar() {
        ActionBarHelper.setup(
                this,
                getSupportActionBar(),
                getResources()
                        .getDrawable(R.drawable.icon_back_gray),
                "家庭联系人",
                "添加",
                getResources().getColor(
                        R.color.he_green_color));
    }

    private void setNextButtonVisible(boolean visible) {
        Button nextButton = (Button) getSupportActionBar().getCustomView()
                .findViewById(R.id.actionbar_next_step);

        if (nextButton != null) {
            if (visible) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.INVISIBLE);// 当实现不再显示该控件，显示的是背景色
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {

        // The header row occupies position 0, so position 1 maps to contacts.get(0).
        ContactEntity selectedItem = contacts.get(position - 1);

        // A contact missing a name or card number opens the edit form with its own self flag; a
        // complete one opens the detail view. Both use request code 2.
        if (selectedItem.getName() == null
                || selectedItem.getName().length() <= 0
                || selectedItem.getCardNo() == null
                || selectedItem.getCardNo().length() <= 0) {
            startActivityForResult(UpdateContactActivity.createIntent(
                    this, selectedItem.getSelf(), selectedItem), 2);
        } else {
            startActivityForResult(UpdateContactActivity.createDetailIntent(this,
                    selectedItem), 2);
        }

    }

    private void startAddContact() {
        // The set-default argument is 1 when the list is null or empty and 0 otherwise; the add
        // screen uses request code 3.
        startActivityForResult(UpdateContactActivity
                .createIntent(this,
                        contacts == null || contacts.size() == 0 ? 1
                                : 0, null), 3);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        case R.id.actionbar_next_step:
            // The dialog appears only when exactly 6 contacts are loaded; any other count opens
            // the add form.
            if (contacts != null && contacts.size() == 6) {
                showLimitDialog();
                break;
            } else {
                setNextButtonVisible(true);
                startAddContact();
                break;
            }
        default:
            break;
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through its single button.
     */
    private void showLimitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                this);
        builder.setTitle("提醒");
        builder.setMessage("您已添加6位就诊人，无法继续添加");
        builder.setCancelable(false);
        builder.setPositiveButton("我知道了",
                new CancelClickListener(this));
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 长按删除就诊人：BaseContactListFragment 的确认对话框和删除任务，不另显示列表，删除后重新加载本页
     */
    public static class ContactDeleteFragment extends BaseContactListFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return null;
        }

        @Override
        public void refresh() {
            new LoadMyContactsTask((MyContactActivity) getActivity(), getActivity()).execute();
        }
    }
}
