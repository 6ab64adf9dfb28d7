/*
 * Asks whether the patient went to the appointment and opens the matching comment screen. The
 * order arrives as a serialized AppointmentOrder extra that RoboGuice injects into
 * appointmentOrder, and only its order number is used. The yes button opens
 * AddOrderCommentActivity and the no button opens AddOrderMissCommentActivity. Both are started
 * with FLAG_ACTIVITY_FORWARD_RESULT, so the screen that opens sends its result to the caller that
 * started this one.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_add_order_comment_confirm)
public class AddOrderCommentConfirmActivity extends BaseActivity2 implements View.OnClickListener {
	
	@InjectView(R.id.btnCommentConfirmYes)
    private Button confirmYesButton;
	@InjectView(R.id.btnCommentConfirmNo)
    private Button confirmNoButton;

	@InjectExtra("com.lanberio.finddoctor.activity.extra.ORDER_ENTITY")
	private AppointmentOrder appointmentOrder;
	
	public static Intent createIntent(Activity activity, OrderMerge orderId) {
		AppointmentOrder order = new AppointmentOrder();
		order.setOrderNo(orderId.getOrderId());
		return new Intent(activity, AddOrderCommentConfirmActivity.class)
				.putExtra("com.lanberio.finddoctor.activity.extra.ORDER_ENTITY", order);
	}

	@Override
	protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        initActionBar();
        bindListeners();
	}
	
	private void initActionBar() {
        com.actionbarsherlock.app.ActionBar mActionBarCompat = ActionBarHelper.setup(this, getSupportActionBar(), 
        		R.string.comment_confirm_title);
        mActionBarCompat.setHomeButtonEnabled(true);
        mActionBarCompat.setIcon(R.drawable.icon_back_gray);
	}
	
	private void bindListeners() {
		confirmYesButton.setOnClickListener(this);
		confirmNoButton.setOnClickListener(this);
	}

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCommentConfirmYes:
			openComment();
			break;
		case R.id.btnCommentConfirmNo:
			openMissComment();
			break;

		default:
			break;
		}
	}

	private void openMissComment() {
		
		// The flag hands this activity's reply target to the missed-visit screen; this screen is
		// not finished and stays underneath, so back returns here.
		startActivity(AddOrderMissCommentActivity.createIntent(this, 
				appointmentOrder.getOrderNo()).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
    
	}

	private void openComment() {
			
		// Same forwarding as the no path, for the attended-visit comment screen.
		Intent intent = AddOrderCommentActivity.createIntent(this, appointmentOrder.getOrderNo());
		intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
		startActivity(intent);
	}

}
