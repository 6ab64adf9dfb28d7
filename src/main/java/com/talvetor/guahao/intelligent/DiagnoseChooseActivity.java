/*
 * Runs the question-and-answer step of guided diagnosis. It takes a symptom and a hospital id from
 * its Intent, keeps the questions reached so far in a stack, and shows the top one as
 * department.name text. The ok and cancel buttons write "1" or "0" into the top question's answer
 * and start a DiagnoseLoadTask, whose third argument is 0 while the stack is empty and 1 after
 * that. The stack, symptom and hospital id survive recreation through the saved-instance Bundle,
 * and a RESULT_OK coming back from a later screen closes this one too.
 */
package com.talvetor.guahao.intelligent;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import java.util.Stack;

import roboguice.inject.ContentView;
import roboguice.inject.InjectView;

/**
 * 智能导诊 -> 问答环节
 */
@ContentView(R.layout.gh_intelligent_activity_current_diagnose_choose)
public class DiagnoseChooseActivity extends BaseActivity implements
		View.OnClickListener {

	@InjectView(R.id.diagnose_ok)
	private ImageView okButton;

	@InjectView(R.id.diagnose_cancel)
	private ImageView cancelButton;

	@InjectView(R.id.diagnose_type_container)
	private TextView typeContainer;

	@Inject
	ServerStub mStub;

	String hospitalId;
	/**
	 * Questions in the order they were reached, with the one on screen at the top. Because the
	 * stack is saved and restored with the Bundle, a recreated activity shows the top question
	 * again rather than starting over.
	 */
	Stack<DiagnoseEntity> diagnoseStack = new Stack<DiagnoseEntity>();
	SymptomEntity symptom;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		symptom = (SymptomEntity) intent
				.getSerializableExtra("SYMPTOM");
		hospitalId = intent
				.getStringExtra("hospitalId");
		// Saved state wins over the Intent, and the keys match those written in
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			// 从 onSaveInstanceState 中恢复
			symptom = (SymptomEntity) savedInstanceState
					.get("SymptomChooseActivity");
			
			diagnoseStack = (Stack<DiagnoseEntity>) savedInstanceState
					.getSerializable("DiagnoseChooseActivity");
			
			hospitalId = savedInstanceState.getString("hospitalId");
		}

		// Runs after restoring, because the title reads symptom.name and the load step checks
		// whether the stack is empty.
		setupActionBar();
		setupListenersAndLoad();
	}

	private void setupListenersAndLoad() {
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// A non-empty stack means the activity was restored mid-session, so the current question
		// is shown again without a new load.
		if (!diagnoseStack.isEmpty()) {
			showDiagnose(diagnoseStack.peek());
			return;
		}
		DiagnoseLoadTask task = new DiagnoseLoadTask(this, this, 0);
		task.execute();

	}

	private void setupActionBar() {
		String title = "";
		if(symptom.name!=null){
			title = getString(R.string.diagnose_choose_title_fmt, symptom.name);
		}else{
			title = getString(R.string.diagnose_choose_title_fmt, "");
		}
		Drawable leftIcon = getResources().getDrawable(R.drawable.icon_back_gray);
		ActionBarHelper
				.setup(this, getSupportActionBar(), leftIcon, title, "", null)
				.setHomeButtonEnabled(true);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("DiagnoseChooseActivity",
				diagnoseStack);
		outState.putSerializable(
				"SymptomChooseActivity", symptom);
		outState.putString("hospitalId", hospitalId);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_home_btn:
			finish();
			break;
		case R.id.diagnose_cancel:
			if (!diagnoseStack.isEmpty()) {
				DiagnoseEntity diagnose = diagnoseStack.peek(); // top
				diagnose.answer = "0";
			}
			loadDiagnoses();
			break;
		case R.id.diagnose_ok:
			if (!diagnoseStack.isEmpty()) {
				DiagnoseEntity diagnose = diagnoseStack.peek(); // top
				diagnose.answer = "1";
			}
			loadDiagnoses();
			break;
		}
	}

	/**
	 * 载入之后的问题，直到剩下问题没有为止
	 */
	private void loadDiagnoses() {
		if (diagnoseStack.isEmpty()) {
			// 刚开始时
			DiagnoseLoadTask task = new DiagnoseLoadTask(this, this, 0);
			task.execute();

		} else {
			// 后续节点
			DiagnoseLoadTask task = new DiagnoseLoadTask(this, this, 1);
			task.execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 后续页面返回成功时一并关闭
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * String concatenation prints a null department or name as the text "null".
	 */
	public void showDiagnose(DiagnoseEntity diagnose) {
		typeContainer.setText(diagnose.department + "." + diagnose.name);
	}
}
