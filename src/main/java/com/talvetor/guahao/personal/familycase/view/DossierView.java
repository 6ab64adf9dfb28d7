/*
 * Builds a vertical form from tag groups, giving each group an inflated row with a title, a flow
 * layout of checkboxes and an optional text field. Each checkbox carries its TagItemEntity as its
 * tag, so click handlers write the selection state straight back into the groups list. Each text
 * field carries its TagEntity and gets a watcher. The two-argument constructor builds the form at
 * once, while the attribute constructor needs setList and then populate.
 */
package com.talvetor.guahao.personal.familycase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.personal.familycase.entity.TagEntity;
import com.talvetor.guahao.personal.familycase.entity.TagItemEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class DossierView extends LinearLayout {
	LayoutInflater inflater;
	private ArrayList<TagEntity<TagItemEntity>> groups;
	private Context context;
	
	public DossierView(Context context,ArrayList<TagEntity<TagItemEntity>> groups) {
		super(context);
		this.context = context;
		this.groups = groups;
		populate();
	}
	
	public DossierView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	public ArrayList<TagEntity<TagItemEntity>> getList() {
		return groups;
	}
	public void setList(ArrayList<TagEntity<TagItemEntity>> list) {
		this.groups = list;
	}

	/**
	 * Appends one row per group without removing existing children, so calling it twice duplicates
	 * the form. groups and each group's item list must be non-null.
	 */
	public void populate(){
		inflater = LayoutInflater.from(context);
		this.setOrientation(VERTICAL);
		for (int i = 0; i < groups.size(); i++) {
			View v = inflater.inflate(R.layout.dossier_view_choose, null);
			FlowLayout layout = (FlowLayout) v.findViewById(R.id.layout_flow);
			TextView  title = (TextView) v.findViewById(R.id.tv_info_type_label);
			TextView  title_other = (TextView) v.findViewById(R.id.tv_info_type_label_other);
			EditText  et_inputMore = (EditText) v.findViewById(R.id.et_inputMore);
			TagEntity<TagItemEntity> group = groups.get(i);
			ArrayList<TagItemEntity> tagItems = group.getItems();
			CheckBox item;
			TagItemEntity child;
			et_inputMore.setTag(group);
			//输入框输入监听
			et_inputMore.addTextChangedListener(new InputTextWatcher(this,et_inputMore));
			for (int j = 0; j < tagItems.size(); j++) {
				item = (CheckBox) inflater.inflate(
						R.layout.dossier_choose_check_item, null);
				child = tagItems.get(j);
				item.setText(child.getItemName());
				item.setTag(child);
				if (child.getIsSelect() == 0) {
					item.setChecked(false);
				}else {
					item.setChecked(true);
				}
				layout.addView(item);
			}
			title.setText(group.getTagName());
			// Every group first gets toggle listeners. For input type "2", the second call
			// replaces each of them with a single-choice listener, because a view holds only one
			// click listener.
			bindClickListeners(layout,true);
			if ("2".equalsIgnoreCase(group.getInputType())) {
				title_other.setVisibility(View.GONE);
				//单选（与多选点击事件不同）
				bindClickListeners(layout, false);
			}
			//类型为1的和单选的没有输入框，其余的均有
			if ("1".equalsIgnoreCase(group.getInputType()) || "2".equalsIgnoreCase(group.getInputType())) {
				et_inputMore.setVisibility(View.GONE);
			} else {
				// A non-empty saved text is shown as the field's content; otherwise the group's
				// description appears as the hint, so a textContent of "" shows textShowDesc.
				if (!"".equalsIgnoreCase(group.getTextContent())) {
					et_inputMore.setText(group.getTextContent());
				} else {
					et_inputMore.setHint(group.getTextShowDesc());
				}
			}
			
			this.addView(v);
		}
		
	}
	
	/**
	 * Each child is cast to TextView, which the inflated CheckBoxes satisfy, and each child gets
	 * its own listener instance.
	 */
	public void bindClickListeners(FlowLayout layout,boolean toggle){
		int count = layout.getChildCount();
		TextView cb;
		for(int n=0;n<count;n++){
			cb = (TextView) layout.getChildAt(n);
			cb.setOnClickListener(new ChoiceClickListener(this, toggle));
		}
		
	}

	/**
	 * Unchecks every child and clears its item flag; every child must be a CheckBox tagged with a
	 * TagItemEntity.
	 */
	public void setAllCheckDefault(FlowLayout layout) {
		int count = layout.getChildCount();
		CheckBox cb;
		for (int n = 0; n < count; n++) {
			cb = (CheckBox) layout.getChildAt(n);
			cb.setChecked(false);
			((TagItemEntity) cb.getTag()).setSelect(0);
		}

	}
}
