/*
 * Lets the user add a hospital medical card for a patient. onCreate reads the hospital id and
 * starts DefaultContactLoader to preselect the patient marked as self. Tapping the patient row
 * runs ContactListLoader, which opens a ContactPicker whose choice comes back through
 * onContactSeleted. The card-type row opens a list dialog whose listener writes the chosen type
 * into medicalStateView, and the action-bar next-step button validates the form before
 * AddMedicalCardTask submits it. The helper tasks read the package-private fields directly.
 */
package com.talvetor.guahao.hospital.wait;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.IdCardUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.contact.ContactEntity;
import com.talvetor.guahao.contact.ContactPicker;
import com.talvetor.guahao.contact.OnContactSelectedListener;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import org.json.JSONException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_addmedicalcard)
public class AddMedicalCardActivity extends BaseActivity2 implements
		View.OnClickListener, OnContactSelectedListener {

	@InjectView(R.id.addMedicalCardlayout1)
	private RelativeLayout contactLayout;

	@InjectView(R.id.addMedicalCardlayout2)
	private RelativeLayout cardTypeLayout;

	@InjectView(R.id.medicalName)
	TextView medicalNameView;

	@InjectView(R.id.medicalState)
	TextView medicalStateView;

	@InjectView(R.id.medicalCardNumEdit)
	EditText cardNumberEdit;

	@Inject
	ServerStub stub;

	String hospitalId;

	private ContactPicker contactSelector;

	ContactEntity selectedContact;

	/**
	 * The extra key "hospitalId" must match the key read in onCreate; extra keys are
	 * case-sensitive.
	 */
	public static Intent createIntent(Context context, String hospitalId) {
		Intent intent = new Intent(context, AddMedicalCardActivity.class);
		intent.putExtra("hospitalId", hospitalId);

		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		hospitalId = getIntent().getStringExtra("hospitalId");

		ActionBarHelper.setup(this, getSupportActionBar(), getResources()
				.getDrawable(R.drawable.icon_back_gray), "添加就诊卡", "完成", null);
		contactLayout.setOnClickListener(this);
		cardTypeLayout.setOnClickListener(this);

		// Runs at creation so a patient is filled in before the user picks one; a later selection
		// from the picker overwrites it.
		new DefaultContactLoader(this, this).execute();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.actionbar_home_btn:
			this.finish();
			break;
		case R.id.actionbar_next_step:
			submitMedicalCard();
			break;
		case R.id.addMedicalCardlayout1:
			new ContactListLoader(this, this).execute();
			break;
		case R.id.addMedicalCardlayout2:
			showCardTypePicker();
			break;
		default:
			break;
		}

	}

	private void submitMedicalCard() {
		// Checks run in order and only the first failure is shown; for example, a number of only
		// spaces trims to "" and stops at the third check.
		if (selectedContact == null) {
			ToastUtils.show(this, "就诊人不能为空");
		} else if ("".equals(medicalStateView.getText())
				|| medicalStateView.getText() == null) {
			ToastUtils.show(this, "就诊卡类型不能为空");
		} else if ("".equals(cardNumberEdit.getText().toString().trim())) {
			ToastUtils.show(this, "就诊卡号不能为空");
		} else if (IdCardUtils.containsChinese(cardNumberEdit.getText().toString()
				.trim())) {
			ToastUtils.show(this, "就诊卡号不能为中文");
		} else {
			new AddMedicalCardTask(this, this).execute();
		}

	}

	private void showCardTypePicker() {
		// The same array goes to the adapter and the click listener, which both treat the last
		// entry as cancel; the submit task maps the second entry to card type "1".
		final String[] items = new String[] { "自费卡", "医保卡", "取消" };
		ListDialog popup = new ListDialog(this, new PopupItemAdapter(this,
				items));
		ListView list = popup.getListView();
		list.setOnItemClickListener(new PopupItemClickListener(this, items,
				popup));
	}

	final void onContactsLoaded(List<ContactEntity> contacts) {
		contactSelector = new ContactPicker(this, stub, true, this);
		contactSelector.showContactList();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.talvetor.guahao.contact.OnContactSelectedListener#onContactSeleted
	 * (com.talvetor.guahao.contact.ContactEntity, boolean, java.lang.String)
	 */
	@Override
	public void onContactSeleted(ContactEntity contact, boolean editable,
			String module) {
		selectedContact = contact;
		medicalNameView.setText(selectedContact.getName());
	}

	/**
	 * Called from DefaultContactLoader; returns the first patient whose isSelf is true, or null
	 * when none is, and lets server and parsing exceptions propagate to the task.
	 */
	final ContactEntity findDefaultContact() throws OperationFailedException,
			JSONException {
		List<ContactEntity> contacts = stub.listPatients();
		for (ContactEntity c : contacts) {
			if (c.isSelf()) {
				return c;
			}
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The picker exists only after contacts have loaded once, so results arriving earlier are
		// not forwarded.
		if (contactSelector != null)
			contactSelector.onActivityResult(requestCode, resultCode, data);
	}

}
