/*
 * Screen for adding, editing or viewing a patient contact. With no contact in the intent, onCreate
 * starts a new one, sets its self flag from the intent and starts an address lookup from the
 * stored city. Otherwise it shows the passed contact and reloads it by id. In detail mode the
 * fields are read-only until the action-bar edit button switches to edit mode. Saving checks the
 * fields, then adds or updates through background tasks that share this activity's contact and
 * returnResult flag. The address comes back from ChooseAddressActivity through onActivityResult.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.inject.Inject;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.base.BaseAsyncTask;
import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.server.exception.OperationFailedException;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.ListDialog;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;

import org.json.JSONException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 新增或修改就诊人（姓名、性别、身份证、手机号、所在地区）；详情模式下可设为默认就诊人。
 * 新增/修改保存后返回 RESULT_OK，extra “contact” 为保存的联系人。
 */
@ContentView(R.layout.gh_activity_update_contact)
public class UpdateContactActivity extends BaseActivity2 implements View.OnClickListener {

    /**
     * Intent extra keys, written by createIntent and createDetailIntent and read in onCreate.
     */
    private static final String EXTRA_SELF = "com.talvetor.guahao.contact.update.self";
    private static final String EXTRA_CONTACT = "com.talvetor.guahao.contact.update.contact";
    private static final String EXTRA_DETAIL = "com.talvetor.guahao.contact.update.detail";
    /**
     * Request code for the address picker, checked in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 1;

    @Inject
    ServerStub mStub;

    /**
     * The contact shown and saved. AddContactTask reads it and sets its id.
     */
    ContactEntity contact;
    /**
     * Set only when adding a new contact, from the stub's stored city.
     */
    CityEntity location;
    /**
     * save() sets it to true and the set-default path sets it to false; SaveContactTask receives
     * this activity.
     */
    boolean returnResult = true;
    /**
     * True while the fields are read-only; the edit button clears it.
     */
    private boolean detail;

    @InjectView(R.id.contact_name)
    private EditText nameEdit;
    @InjectView(R.id.contact_sex)
    private TextView sexText;
    @InjectView(R.id.contact_card_no)
    private EditText cardNoEdit;
    @InjectView(R.id.contact_mobile)
    private EditText mobileEdit;
    @InjectView(R.id.contact_address)
    private TextView addressText;
    @InjectView(R.id.contact_save)
    private Button saveButton;
    @InjectView(R.id.contact_set_default)
    private Button defaultButton;

    /**
     * self is stored as an int extra. contact may be null, which onCreate treats as adding a new
     * contact.
     */
    public static Intent createIntent(Activity context, int self, ContactEntity contact) {
        Intent intent = new Intent(context, UpdateContactActivity.class);
        intent.putExtra(EXTRA_SELF, self);
        intent.putExtra(EXTRA_CONTACT, contact);
        return intent;
    }

    /**
     * Same as createIntent, using the contact's own self value, plus the flag that opens in
     * read-only detail mode.
     */
    public static Intent createDetailIntent(Activity context, ContactEntity contact) {
        Intent intent = createIntent(context, contact.getSelf(), contact);
        intent.putExtra(EXTRA_DETAIL, true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contact = (ContactEntity) getIntent().getSerializableExtra(EXTRA_CONTACT);
        detail = getIntent().getBooleanExtra(EXTRA_DETAIL, false);
        // No contact gives the add title. With a contact, detail mode gives the details title and
        // edit mode gives the edit title.
        String title = contact == null ? "添加就诊人" : detail ? "就诊人详情" : "修改就诊人";
        // Only detail mode gets the extra edit button in the action bar.
        if (detail) {
            ActionBarHelper.setup(this, getSupportActionBar(), getResources().getDrawable(R.drawable.icon_back_gray),
                    title, "编辑", getResources().getColor(R.color.common_blue_guahao));
        } else {
            ActionBarHelper.setup(this, getSupportActionBar(), getResources().getDrawable(R.drawable.icon_back_gray),
                    title);
        }

        sexText.setOnClickListener(this);
        addressText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        defaultButton.setOnClickListener(this);

        if (contact == null) {
            contact = new ContactEntity();
            // A missing self extra defaults to 0.
            contact.setSelf(getIntent().getIntExtra(EXTRA_SELF, 0));
            location = mStub.getCity();
            // Shown first, so the empty form appears before the address lookup finishes.
            showContact();
            // The lookup needs both a province and an area name; without them the address stays
            // blank.
            if (location != null && location.getProvinceName() != null && location.getAreaName() != null) {
                new LoadAddressTask(this, this).execute();
            }
        } else {
            // The passed contact is shown at once, then reloaded from the server by its id.
            showContact();
            new LoadContactTask(this, this, contact.getId()).execute();
        }
    }

    final void showContact() {
        nameEdit.setText(contact.getName());
        sexText.setText(contact.getGender() == null ? "" : contact.getGender().getLabel());
        cardNoEdit.setText(contact.getCardNo());
        mobileEdit.setText(contact.getMobile());
        showAddress();
        // Every input is disabled in detail mode and enabled otherwise. The save button shows only
        // when editing. The set-default button shows only in detail mode, and only for a contact
        // that is not self.
        nameEdit.setEnabled(!detail);
        cardNoEdit.setEnabled(!detail);
        mobileEdit.setEnabled(!detail);
        sexText.setEnabled(!detail);
        addressText.setEnabled(!detail);
        saveButton.setVisibility(detail ? View.GONE : View.VISIBLE);
        defaultButton.setVisibility(detail && !contact.isSelf() ? View.VISIBLE : View.GONE);
    }

    private void showAddress() {
        String province = contact.getProvinceName() == null ? "" : contact.getProvinceName();
        String city = contact.getCityName() == null ? "" : contact.getCityName();
        // Missing parts become empty strings; for example, a contact with only a province shows
        // the province name followed by two spaces.
        addressText.setText(province + "  " + city);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.actionbar_home_btn:
            finish();
            break;
        // Switches from detail to edit mode: hides the edit button and redraws with the inputs
        // enabled. A later tap does nothing, since detail is already false.
        case R.id.actionbar_next_step:
            if (detail) {
                detail = false;
                getSupportActionBar().getCustomView().findViewById(R.id.actionbar_next_step)
                        .setVisibility(View.INVISIBLE);
                showContact();
            }
            break;
        case R.id.contact_sex:
            showSexPicker();
            break;
        case R.id.contact_address:
            startActivityForResult(ChooseAddressActivity.createIntent(this, contact, true), REQUEST_ADDRESS);
            break;
        case R.id.contact_save:
            save();
            break;
        case R.id.contact_set_default:
            // Marks the contact as the default by setting self to 1, then saves it with
            // returnResult cleared.
            contact.setSelf(1);
            returnResult = false;
            new SaveContactTask(this, this).execute();
            break;
        default:
            break;
        }
    }

    /**
     * Offers only male and female. Position 0 maps to male and 1 to female, and the choice updates
     * both the contact and the label.
     */
    private void showSexPicker() {
        final String[] items = { Gender.MALE.getLabel(), Gender.FEMALE.getLabel() };
        final ListDialog dialog = new ListDialog(this, new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, items));
        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                contact.setGender(position == 0 ? Gender.MALE : Gender.FEMALE);
                sexText.setText(items[position]);
                dialog.dismiss();
            }
        });
    }

    /**
     * Checks name, ID number and mobile after trimming, then gender, stopping with a toast at the
     * first one that fails. The contact is changed only once all of them pass.
     */
    private void save() {
        String name = nameEdit.getText().toString().trim();
        String cardNo = cardNoEdit.getText().toString().trim();
        String mobile = mobileEdit.getText().toString().trim();
        if (name.length() == 0) {
            ToastUtils.show(this, "姓名不可为空");
            return;
        }
        if (cardNo.length() == 0) {
            ToastUtils.show(this, "身份证不可为空");
            return;
        }
        if (mobile.length() == 0) {
            ToastUtils.show(this, "手机号不可为空");
            return;
        }
        if (contact.getGender() == null) {
            ToastUtils.show(this, "请选择性别");
            return;
        }
        contact.setName(name);
        contact.setCardNo(cardNo);
        contact.setMobile(mobile);
        // Reset here because the set-default path may have cleared it.
        returnResult = true;
        // A null or empty id means the contact has not been stored yet, so it is added; otherwise
        // the existing record is updated.
        if (TextUtils.isEmpty(contact.getId())) {
            new AddContactTask(this).execute();
        } else {
            new SaveContactTask(this, this).execute();
        }
    }

    /**
     * 新增就诊人，成功后把带 id 的联系人返回给调用页
     */
    private static class AddContactTask extends BaseAsyncTask<String> {
        private final UpdateContactActivity activity;

        AddContactTask(UpdateContactActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public String call() throws OperationFailedException, JSONException {
            // Sends the current contact; the patient id the server returns becomes the task
            // result.
            return activity.mStub.addPatient(activity.contact);
        }

        @Override
        protected void onSuccess(String patientId) throws PackageManager.NameNotFoundException {
            super.onSuccess(patientId);
            // The new id is set before the contact goes into the result intent.
            activity.contact.setId(patientId);
            ToastUtils.show(activity, "保存成功");
            Intent intent = new Intent();
            intent.putExtra("contact", activity.contact);
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 with data is accepted. Cancelling, or any other code, leaves the
        // address unchanged.
        if (requestCode == REQUEST_ADDRESS && resultCode == 1 && data != null) {
            ContactEntity chosen = (ContactEntity) data.getSerializableExtra("contactEntity");
            if (chosen != null) {
                // Only the province and city codes and names are copied; the rest of the contact
                // stays as it is.
                contact.setProvinceCode(chosen.getProvinceCode());
                contact.setProvinceName(chosen.getProvinceName());
                contact.setCityCode(chosen.getCityCode());
                contact.setCityName(chosen.getCityName());
                showAddress();
            }
        }
    }
}
