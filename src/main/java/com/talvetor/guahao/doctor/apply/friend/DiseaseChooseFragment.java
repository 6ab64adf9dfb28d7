/*
 * Provides a searchable disease picker. Typing in searchEt starts a DiseaseSearchTask for the
 * current text, and showList refreshes the shared items list behind the adapter. Tapping a row
 * fills the field and reports the entity to the DiseaseSelectListener. A preselected disease is
 * shown in a separate panel, which tapping the field or its close icon hides, and a
 * DoctorDiseaseTask starts at view creation when doctorId is present. doctorId and disease survive
 * re-creation through the saved bundle, which initdata reads in preference to the arguments.
 */
package com.talvetor.guahao.doctor.apply.friend;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.intelligent.DiseaseEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

import roboguice.inject.InjectView;

public class DiseaseChooseFragment extends BaseFragment implements TextWatcher,
        View.OnClickListener, AdapterView.OnItemClickListener {

	@Inject
	ServerStub mStub;
	
	private static final String KEY_DISEASE = "disease";
	private static final String KEY_DOCTOR_ID = "doctorId";

	/**
	 * Set only by newInstance and not kept in the arguments, so a fragment the system re-creates
	 * has no listener. onItemClick checks for null.
	 */
	private DiseaseSelectListener mListener;
	@InjectView(R.id.disease_choose_et)
	private EditText searchEt;
	@InjectView(R.id.disease_choosed_tv)
	private TextView choosedTv;
	@InjectView(R.id.disease_choosed_close)
	private ImageView closeIv;
	@InjectView(R.id.disease_choose_clear)
	private ImageView clearIv;

	@InjectView(R.id.disease_null)
	TextView nullTv;

	@InjectView(R.id.disease_choose_lv)
	ListView diseaseLv;

	@InjectView(R.id.disease_choosed)
	private View choosedView;

	DiseaseChooseAdapter adapter;
	/**
	 * The adapter is given this same list instance, so showList changes it in place rather than
	 * replacing it.
	 */
	List<DiseaseEntity> items = new ArrayList<DiseaseEntity>();

	private DiseaseSearchTask mDeseaseHintTask;
	private String disease;

	// 推荐医生的id
	String doctorId;

	/**
	 * 创建fragment实例
	 * 
	 * @param disease
	 * @param doctorId
	 * @param listener
	 * @return
	 */
	public static DiseaseChooseFragment newInstance(String disease,
			String doctorId, DiseaseSelectListener listener) {
		DiseaseChooseFragment fragment = new DiseaseChooseFragment();
		Bundle arg = new Bundle();
		arg.putString(KEY_DISEASE, disease);
		arg.putString(KEY_DOCTOR_ID, doctorId);
		fragment.setArguments(arg);
		fragment.addOnItemClickListener(listener);
		return fragment;
	}

	/**
	 * 获取疾病输入框中的内容
	 * 
	 * @return
	 */
	public String getDiseaseName() {
		String name = searchEt.getText().toString().trim();
		return name;
	}

	private void addOnItemClickListener(DiseaseSelectListener listener) {
		mListener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.disease_choose_fragment_guahao,null, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initdata(savedInstanceState);
		initView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_DOCTOR_ID, doctorId);
		outState.putString(KEY_DISEASE, disease);
	}

	/**
	 * 初始化数据
	 * 
	 * @param savedInstanceState
	 */
	private void initdata(Bundle savedInstanceState) {
		// Saved state takes priority over the arguments. onSaveInstanceState writes the same two
		// keys, so the values carry across re-creation.
		if (savedInstanceState != null) {
			doctorId = savedInstanceState.getString(KEY_DOCTOR_ID);
			disease = savedInstanceState.getString(KEY_DISEASE);
		} else {
			doctorId = getArguments().getString(KEY_DOCTOR_ID);
			disease = getArguments().getString(KEY_DISEASE);
		}
	}

	/**
	 * 初始化视图相关
	 */
	private void initView() {
		searchEt.addTextChangedListener(this);
		searchEt.setOnClickListener(this);
		adapter = new DiseaseChooseAdapter(getActivity(), items);
		diseaseLv.setAdapter(adapter);
		diseaseLv.setOnItemClickListener(this);
		clearIv.setOnClickListener(this);
		closeIv.setOnClickListener(this);
		// A non-empty preselected disease clears the hint and is shown in the chosen panel rather
		// than in the text field.
		if (disease != null && disease.length() > 0) {
			searchEt.setHint("");
			choosedView.setVisibility(View.VISIBLE);
			choosedTv.setText(disease);
		}
		if (doctorId != null) {
			new DoctorDiseaseTask(this,getActivity(), doctorId).execute();
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		String keyWord = s.toString();
		if ((keyWord != null) && keyWord.length() > 0) {
			clearIv.setVisibility(View.VISIBLE);
		} else {
			clearIv.setVisibility(View.INVISIBLE);
		}
		// Each change cancels the previous search task before starting one for the new text. An
		// empty keyword still starts a search.
		if (mDeseaseHintTask != null) {
			mDeseaseHintTask.cancel(false);
		}
		mDeseaseHintTask = new DiseaseSearchTask(this,getActivity(), keyWord);
		mDeseaseHintTask.execute();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	final void showList(List<DiseaseEntity> value) {
		items.clear();
		items.addAll(value);
		// The adapter gets the raw, untrimmed field text as its keyword, unlike getDiseaseName,
		// which trims it.
		adapter.setKeyword(searchEt.getText().toString());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		if (position >= 0 && position < items.size()) {
			DiseaseEntity item = items.get(position);
			String name = item.name;
			// Setting the text fires afterTextChanged, which starts a new search for the chosen
			// name. The cursor is then moved to the end of the text.
			searchEt.setText(name);
			if (name != null) {
				searchEt.setSelection(name.length());
			}
			if (mListener != null) {
				mListener.onDiseaseChosen(item);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.disease_choose_et:
		case R.id.disease_choosed_close:
			// Tapping the field or the close icon hides the preselected panel once and moves focus
			// to the field. Later taps do nothing here.
			if (choosedView.getVisibility() == View.VISIBLE) {
				choosedView.setVisibility(View.GONE);
				searchEt.requestFocus();
			}
			break;
		case R.id.disease_choose_clear:
			// Clearing the text triggers afterTextChanged, which hides the clear icon and runs a
			// search for the empty keyword.
			searchEt.setText("");
			break;
		default:
			break;
		}
	}

}
