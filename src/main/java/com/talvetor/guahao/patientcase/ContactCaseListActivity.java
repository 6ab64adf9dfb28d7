/*
 * Shows the case records of one contact, taken from the "ContactEntity" intent extra. The title is
 * the first non-empty contact field followed by a suffix, and the list itself is a
 * ContactCaseListFragment for the contact's id placed in the layout container. The home button and
 * the actionbar home view both close the screen.
 */
package com.talvetor.guahao.patientcase;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.contact.ContactEntity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;

/**
 * <p/>
 * 联系人的就诊记录列表
 */
@ContentView(R.layout.gh_activity_casehistory_detaillist)
public class ContactCaseListActivity extends BaseActivity {

    private ContactEntity contactEntity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contactEntity = (ContactEntity) getIntent().getSerializableExtra("ContactEntity");
        // With no contact in the intent, neither the title nor the list is set up, so the screen
        // stays empty.
        if(contactEntity != null) {
            ActionBar actionbar = ActionBarHelper.setup(this, getSupportActionBar(),
                    firstNonEmpty(contactEntity.getName(), contactEntity.getMobile(), contactEntity.getId(), contactEntity.getCardNo()) +
                            "的病历");
            actionbar.setHomeButtonEnabled(true);
            actionbar.setIcon(R.drawable.icon_back_gray);
            showCaseList(contactEntity);
        }
    }




    private void showCaseList(ContactEntity contactEntity) {
        ContactCaseListFragment contactCaseListFragment = ContactCaseListFragment.createInstance(contactEntity.getId());
        FragmentTransaction fm = getSupportFragmentManager().beginTransaction();
        // replace swaps out any fragment already in the container instead of stacking another one.
        fm.replace(R.id.casehistory_detail_list,contactCaseListFragment);
        fm.commit();
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        // Returns true for every item, including ones this switch does not handle.
        return true;
    }

    /**
     * Returns the first argument if non-empty, else the second, else the fourth, and otherwise the
     * third, even if it is null or empty.
     */
    private String firstNonEmpty(String name,String noNull,String mobile,String cardNo){
        if(name != null && name.length() > 0){

        } else if (noNull != null && noNull.length() > 0){
            name = noNull;
        }else if(cardNo != null && cardNo.length() > 0){
           name = cardNo;
        }else{
            name = mobile;
        }
       return name;
    }
}
