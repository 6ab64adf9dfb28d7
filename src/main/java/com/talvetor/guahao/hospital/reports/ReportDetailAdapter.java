/*
 * Renders each ReportDetailEntity as a title plus one horizontal row per column, where each row
 * holds a name TextView and a value TextView, and the value may get trailing icons. getView first
 * rebuilds the row container so it has exactly as many rows as the item has columns. It then walks
 * those rows by index and fills them from the same columns list, so row k always shows column k.
 * The columnUnit string picks the icons by substring match.
 */
package com.talvetor.guahao.hospital.reports;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class ReportDetailAdapter extends BaseListAdapter<ReportDetailEntity> {

	public ReportDetailAdapter(Activity context,
			List<ReportDetailEntity> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// A new holder is created on every call and is not stored on the view; it only gives local
		// names to the two views found below.
		ReportDetailViewHolder holder = new ReportDetailViewHolder(this);

		if (view == null) {
			view = inflater.inflate(R.layout.reports_detail_list_item, null);
		}

		holder.titleView = (TextView) view
				.findViewById(R.id.report_detail_title);
		holder.columnLayout = (LinearLayout) view
				.findViewById(R.id.report_detail_column);

		// Clearing is needed because a recycled view still holds the rows of the item it showed
		// before; without it rows would pile up across items.
		holder.columnLayout.removeAllViews();

		// First pass: build one row per column, with the name view at child 0 and the value view
		// at child 1; the second pass depends on that order.
		for (int j = 0; j < items.get(position).columns.size(); j++) {
			LinearLayout layout = new LinearLayout(activity);
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			layout.setLayoutParams(params);
			layout.setOrientation(LinearLayout.HORIZONTAL);

			TextView column = new TextView(activity);
			ViewGroup.LayoutParams columnparams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			column.setLayoutParams(columnparams);
			column.setTextColor(activity.getResources().getColor(
					R.color.report_list_gray));
			layout.addView(column);

			TextView value = new TextView(activity);
			ViewGroup.LayoutParams valueparams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			value.setLayoutParams(valueparams);
			value.setTextColor(activity.getResources().getColor(
					R.color.report_list_gray));
			layout.addView(value);
			
			
			holder.columnLayout.addView(layout);
		}

		holder.titleView.setText(items.get(position).title);
		// Second pass: after the rebuild the child count equals columns.size(), so index k is
		// valid for both the rows and the columns list.
		for (int k = 0; k < holder.columnLayout.getChildCount(); k++) {
			LinearLayout columnLayout = (LinearLayout) holder.columnLayout
					.getChildAt(k);
			TextView columnView = (TextView) columnLayout.getChildAt(0);
			columnView.setText(items.get(position).columns.get(k).columnName);

			TextView valueView = (TextView) columnLayout.getChildAt(1);

			// setText replaces any earlier text, so icons appended below always follow the current
			// value.
			valueView.setText(items.get(position).columns.get(k).columnValue);

			String key = items.get(position).columns.get(k).columnUnit;

			// A null or empty unit adds no icon. The arrow check and the key check are
			// independent, so a unit such as "arrows_1 key_0" gets an up arrow and then a negative
			// icon.
			if (key != null && !"".equals(key)) {
				// Within each group the "_1" test runs first, so a unit containing both "arrows_1"
				// and "arrows_0" shows only the up arrow.
				if (key.contains("arrows_1")) {
					Bitmap bitmap = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.report_up);
					SpannableString spannableString = new SpannableString(
							"  reportup");
					ImageSpan span = new ImageSpan(activity, bitmap,
							ImageSpan.ALIGN_BASELINE);
					// "  reportup" is 10 characters; the span covers indices 2 to 10, the
					// eight-letter word, so the image replaces the word and the two leading spaces
					// remain as a gap after the value.
					spannableString
							.setSpan(span, 2, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					valueView.append(spannableString);
				} else if (key.contains("arrows_0")) {
					Bitmap bitmap = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.report_down);
					SpannableString spannableString = new SpannableString(
							"  reportdown");
					ImageSpan span = new ImageSpan(activity, bitmap,
							ImageSpan.ALIGN_BASELINE);
					// Same layout: "  reportdown" has 12 characters, so the span runs from 2 to
					// 12.
					spannableString
							.setSpan(span, 2, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					valueView.append(spannableString);
				}
				if (key.contains("key_1")) {
					Bitmap bitmap = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.report_positive);
					SpannableString spannableString = new SpannableString(
							"  reportpositive");
					ImageSpan span = new ImageSpan(activity, bitmap,
							ImageSpan.ALIGN_BASELINE);
					// "  reportpositive" and "  reportnegative" are both 16 characters, hence the
					// span end of 16 in both branches.
					spannableString
							.setSpan(span, 2, 16,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					valueView.append(spannableString);
				} else if (key.contains("key_0")) {
					Bitmap bitmap = BitmapFactory.decodeResource(
							activity.getResources(), R.drawable.report_negative);
					SpannableString spannableString = new SpannableString(
							"  reportnegative");
					ImageSpan span = new ImageSpan(activity, bitmap,
							ImageSpan.ALIGN_BASELINE);
					spannableString
							.setSpan(span, 2, 16,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					valueView.append(spannableString);
				}
			}

		}
		return view;
	}

}
