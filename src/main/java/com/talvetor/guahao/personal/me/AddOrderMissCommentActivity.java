/*
 * Records why a booked appointment was missed and submits that reason through SubmitCommentTask.
 * Three check boxes offer a time reason, a forgotten reason and an "other" reason with free text.
 * onCheckedChanged unchecks the other boxes whenever one is checked, and it shows the text field
 * only while "other" is checked. On submit, buildCommentEntity turns the checked box into a reason
 * string and sends it with the order number from the "orderId" extra and visitType false. When no
 * reason is chosen, or the "other" text is empty, it shows a toast and sends nothing.
 */
package com.talvetor.guahao.personal.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

@ContentView(R.layout.gh_activity_add_order_comment_miss)
public class AddOrderMissCommentActivity extends BaseActivity2 implements View.OnClickListener, 
				CompoundButton.OnCheckedChangeListener {
	
	@InjectView(R.id.CheckBoxTime)
	private CheckBox timeCheckBox;
	@InjectView(R.id.CheckBoxForget)
	private CheckBox forgetCheckBox;
	@InjectView(R.id.CheckBoxOther)
	private CheckBox otherCheckBox;
	@InjectView(R.id.EditMissReason)
	private EditText missReasonEdit;
	@InjectView(R.id.btnSubmit)
    private View submitView;
	
	private String orderId;
	
	/**
	 * Filled in bindListeners in the order time, forget, other; onCheckedChanged walks it to clear
	 * every box except the one just checked.
	 */
	private final List<CheckBox> checkBoxes = new ArrayList<CheckBox>();
	
	public static Intent createIntent(Context context, String orderId) {
		Intent intent = new Intent(context, AddOrderMissCommentActivity.class);
		intent.putExtra("orderId", orderId);
		return intent;
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initActionBar();
		
		// Null when the extra is missing; it is copied into the entity unchanged.
		orderId = getIntent().getStringExtra("orderId");
		bindListeners();
	}

	private void initActionBar() {
        com.actionbarsherlock.app.ActionBar mActionBarCompat = getSupportActionBar();
        ActionBarHelper.setup(this, mActionBarCompat, getString(R.string.comment_miss_title));
		mActionBarCompat.setHomeButtonEnabled(true);
        mActionBarCompat.setIcon(R.drawable.icon_back_gray);
	}

	private void bindListeners() {
		timeCheckBox.setOnCheckedChangeListener(this);
		forgetCheckBox.setOnCheckedChangeListener(this);
		otherCheckBox.setOnCheckedChangeListener(this);
		checkBoxes.add(timeCheckBox);
		checkBoxes.add(forgetCheckBox);
		checkBoxes.add(otherCheckBox);
		submitView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// There is no default branch, so clicks from any other view are ignored.
		switch (v.getId()) {
        case R.id.btnSubmit:
            submitComment();
            break;
        case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.actionbar_next_step:
			submitComment();
			break;
        }
	}

	private void submitComment() {

		CommentReqEntity commentReqEntity = buildCommentEntity();
		if (commentReqEntity != null) {
			new SubmitCommentTask(this, this, commentReqEntity).execute();
		}

	}
	
	private CommentReqEntity buildCommentEntity() {
		CommentReqEntity entity = null;
		String missReason = null;
		
		// "Other" is checked first so that its empty-text check can stop the build; the time and
		// forget branches below overwrite missReason if either of those boxes is also checked.
		if (otherCheckBox.isChecked()) {
			String other = missReasonEdit.getEditableText().toString().trim();
			if (other.length() == 0) {
				ToastUtils.show(this, R.string.comment_miss_other_hint);
				missReasonEdit.requestFocus();
				return entity;
			}
			missReason = other;
		}
		
		// Because the listener keeps the boxes exclusive, at most one branch here normally
		// applies, e.g. with only forget checked the reason becomes the forget caption string.
		if (timeCheckBox.isChecked()) {
	    	missReason = getString(R.string.comment_miss_caption_time);
	    } else if (forgetCheckBox.isChecked()) {
	    	missReason = getString(R.string.comment_miss_caption_forget);
	    }	
		
		// Still null only when no box is checked.
		if (missReason == null) {
			ToastUtils.show(this, "请选择未就诊原因！");
			return entity;
		}
		
		// Only order number, reason and visitType false are set: no content and no ratings, unlike
		// AddOrderCommentActivity.
		entity = new CommentReqEntity();
		entity.setOrderNo(orderId);
		entity.setClinicReason(missReason);
		entity.setVisitType(false);

		return entity;
	}

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                // Unlike the other two comment screens, items other than home are passed to the
                // superclass.
                return super.onOptionsItemSelected(item);
        }
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Visibility follows the "other" box in both directions, including when the loop below
		// clears it, because setChecked(false) calls this method again with isChecked false.
		if (buttonView == otherCheckBox) {
			if (isChecked) {
				missReasonEdit.setVisibility(View.VISIBLE);
				missReasonEdit.requestFocus();
			} else {
				missReasonEdit.setVisibility(View.GONE);
			}
		}
		// Unchecking needs no work. Checking one box, e.g. forget while time is checked, clears
		// time, which gives radio-button behaviour.
		if (isChecked) {
			for (CheckBox checkBox : checkBoxes) {
				if (checkBox.isChecked() && checkBox != buttonView) {
					checkBox.setChecked(false);
				}
			}
		}
	}

}
