/*
 * List adapter that shows disease names and colours the first occurrence of the current search
 * keyword in each name. Rows are recycled through a ViewHolder kept as the view's tag. The keyword
 * starts empty and is changed with setKeyword; the new value is used whenever getView next runs.
 */
package com.talvetor.guahao.doctor.apply.friend;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.guahao.intelligent.DiseaseEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class DiseaseChooseAdapter extends BaseAdapter {

	private List<DiseaseEntity> diseases;
	private Context context;
	private String keyword = "";

	public DiseaseChooseAdapter(Context context, List<DiseaseEntity> diseases) {
		this.context = context;
		this.diseases = diseases;
	}

	@Override
	public int getCount() {
		return diseases.size();
	}

	@Override
	public Object getItem(int position) {
		return diseases.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		// A new row is inflated only when there is no recycled view; recycled rows reuse the
		// holder stored in their tag.
		if (convertView == null) {
			vh = new ViewHolder(this);
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.item_disease_choose, null);
			vh.nameText = (TextView) convertView.findViewById(R.id.disease_name);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		String name = diseases.get(position).name;
		// The keyword must not be null, since indexOf is called on it. An empty keyword matches at
		// 0 and adds an empty coloured span, so the name looks plain.
		int index = name.indexOf(keyword);
		if (index >= 0) {
			// Example: name "acute gastritis" with keyword "gastr" gives index 6, so "acute "
			// stays plain, "gastr" is coloured and "itis" follows.
			StringBuffer sb = new StringBuffer()
					.append(name.substring(0, index))
					.append("<font color=#307fe2>").append(keyword).append("</font>")
					.append(name.substring(index + keyword.length()));
			vh.nameText.setText(Html.fromHtml(sb.toString()));
		} else {
			vh.nameText.setText(name);
		}
		
		return convertView;
	}
	
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
	
}
