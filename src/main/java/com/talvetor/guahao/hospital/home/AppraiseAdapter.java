/*
 * Adapts a list of AppraiseEntity reviews to list rows. Each row is inflated from
 * item_hospital_appraise, and its child views are cached in a ViewHolder stored as the row's tag,
 * so recycled rows skip the lookups. getView either builds a new holder or reuses the tagged one,
 * and bindView then fills every field from the entity at that position. The follow-up section and
 * the choice of which name view is visible both depend on the entity's hasAdd flag.
 */
package com.talvetor.guahao.hospital.home;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

// 评论列表适配器
public class AppraiseAdapter extends BaseListAdapter<AppraiseEntity> {
	/**
	 * Taken from the activity in the constructor and used only to format the name and time strings
	 * in bindView.
	 */
	private Resources resources;

	public AppraiseAdapter(Activity ctx,
			List<AppraiseEntity> results) {
		super(ctx, results);
		resources = ctx.getResources();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View currentView;
		// A new row looks up each child view once and attaches the holder as its tag.
		if (convertView == null) {
			holder = new ViewHolder(this);
			currentView = inflater.inflate(
					R.layout.item_hospital_appraise, null);
			holder.disease = (TextView) currentView
					.findViewById(R.id.item_hospital_appraise_disease);
			holder.name = (TextView) currentView
					.findViewById(R.id.item_hospital_appraise_name);
			holder.addName = (TextView) currentView
					.findViewById(R.id.item_hospital_appraise_add_name);
			holder.description = (TextView) currentView
					.findViewById(R.id.item_hospital_appraise_description);
			holder.afterTime = (TextView) currentView
					.findViewById(R.id.item_hospital_appraise_aftertime);
			holder.time = (TextView) currentView
					.findViewById(R.id.item_hospital_appraise_time);
			holder.addLayout = (LinearLayout) currentView
					.findViewById(R.id.item_hospital_appraise_add);
			holder.addDescription = (TextView) currentView
					.findViewById(R.id.item_hospital_appraise_add_description);
			holder.addAfterTime = (TextView) currentView
					.findViewById(R.id.item_hospital_appraise_add_aftertime);
			holder.addTime = (TextView) currentView
					.findViewById(R.id.item_hospital_appraise_add_time);
			holder.rating = (RatingBar) currentView
					.findViewById(R.id.item_hospital_rb);
			currentView.setTag(holder);
		} else {
			// A recycled row reuses its holder, which relies on every row built above carrying a
			// ViewHolder tag.
			holder = (ViewHolder) convertView.getTag();
			currentView = convertView;
		}

		// Binding runs for every row, because a recycled row still shows the previous item's
		// values.
		bindView(holder, items.get(position));
		return currentView;
	}

	private void bindView(ViewHolder holder, AppraiseEntity appraise) {
		holder.disease.setText(appraise.getDisease());
		// Only the first character of the name is shown, formatted through hospital_appraise_name.
		// An empty name gives an empty string instead of a substring failure, but getName() must
		// not be null.
		String tempName = "";
		if(appraise.getName().length() > 0) {
			tempName = appraise.getName().substring(0, 1);
		}
		holder.name.setText(resources.getString(R.string.hospital_appraise_name,
				tempName));
		// Both name views get the same text, and the hasAdd branch below decides which one is
		// visible.
		holder.addName.setText(resources.getString(R.string.hospital_appraise_name,
				tempName));
		
		
		holder.description.setText(appraise.getDescription());
		holder.afterTime.setText(appraise.getAfterTime());
		holder.time.setText(resources.getString(R.string.hospital_appraise_after_time,
				appraise.getTime()));
		// The integer rating is applied as RatingBar progress, not as a star count.
		holder.rating.setProgress(appraise.getRating());
		// Each branch sets all three visibilities, because a recycled row may still carry the
		// other branch's state.
		if (appraise.hasAdd()) {
			holder.addLayout.setVisibility(View.VISIBLE);
			holder.addName.setVisibility(View.VISIBLE);
			holder.name.setVisibility(View.GONE);
			// The follow-up text is wrapped in a font tag so that Html.fromHtml renders it gray
			// inside the formatted string. Any markup inside the text itself is interpreted as
			// well.
			String text = "<font color=#666666>"
					+ appraise.getAddDescription() + "</font>";
			String addDescription = resources.getString(R.string.hospital_appraise_add_description, text);
			holder.addDescription.setText(Html.fromHtml(addDescription));
			holder.addAfterTime.setText(appraise.getAddAfterTime());
			holder.addTime.setText(resources.getString(R.string.hospital_appraise_after_time,
					appraise.getAddTime()));
		} else {
			holder.addName.setVisibility(View.GONE);
			holder.name.setVisibility(View.VISIBLE);
			holder.addLayout.setVisibility(View.GONE);
		}
	}

}
