/*
 * Binds favourite hospitals to list rows. Each row shows the name, the phone with a formatted
 * appointment count, a placeholder photo replaced by an image loaded from getOpenTime, a score
 * with a large integer part and a small decimal part, and a row of star images. getView recycles
 * rows through a HospitalViewHolder stored as the view tag. setStarRating and
 * formatAppointmentCount turn the raw entity strings into the values that are displayed.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.hospital.home.HospitalEntity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class HospitalFavAdapter extends BaseListAdapter<HospitalEntity> {

	private Resources resources;
	private ArrayList<HospitalEntity> hospitals = new ArrayList<HospitalEntity>();
	private Context context;

	public HospitalFavAdapter(Activity context,
			ArrayList<HospitalEntity> hospitals) {
		super(context, hospitals);
		resources = context.getResources();
		this.context = context;
		this.hospitals = hospitals;

	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so getItem and getView are never asked for a position.
		if (hospitals == null)
			return 0;
		return hospitals.size();
	}

	@Override
	public Object getItem(int position) {
		return hospitals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HospitalEntity hos = hospitals.get(position);
		HospitalViewHolder holder = null;

		// Child views are inflated and looked up only for a new row; a recycled row reuses the
		// holder kept in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.myhospital_fav_listitem,
					null);
			holder = new HospitalViewHolder(this);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.hospName);
			holder.detailText = (TextView) convertView
					.findViewById(R.id.hospDetail);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.item_hospital_photo);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.tv_commentScore);
			holder.starContainer = (LinearLayout) convertView
					.findViewById(R.id.star_container);
			convertView.setTag(holder);
		} else {
			holder = (HospitalViewHolder) convertView.getTag();
		}

		holder.nameText.setText(hos.getName());
		holder.detailText.setText(hos.getPhone() + " | 预约量:"
				+ formatAppointmentCount(hos.getAppraiseCount()));
		// The placeholder is set first so a recycled row does not keep showing the previous
		// hospital's photo while the new one loads.
		holder.photo.setImageResource(R.drawable.hosp_pic);
		com.image.loader.ImageLoader.getInstance(context).displayImage(hos.getOpenTime(), holder.photo);

		String scoreStr = hos.getServiceRate();
		String lableStr;
		String decimalStr;
		int score = 0;

		// Splits the score at the first dot. For example, "8.5" gives a large "8" and a decimal
		// "5", while "8" gives "8" and "0" and is shown as 8.0.
		if (scoreStr.contains(".")) {
			int index = scoreStr.indexOf(".");
			lableStr = "" + scoreStr.substring(0, index);
			decimalStr = scoreStr.substring(index + 1);
		} else {
			decimalStr = "0";
			lableStr = scoreStr;
		}
		holder.scoreText.setText(Html.fromHtml("<font><big>" + lableStr
				+ "</big>." + decimalStr + "</font>"));

		try {
			// The cast truncates, so "8.5" becomes 8. An unparseable string leaves score at 0,
			// which makes every star dark.
			score = (int) Float.parseFloat(scoreStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		setStarRating(holder.starContainer, score);
		return convertView;

	}


    /**
     * 设置评分星级
     * @param vg 父容器
     * @param score 分数
     */
	private void setStarRating(ViewGroup vg, int score) {
		// Every two points light one full star, and an odd remainder adds one half star right
		// after them. For example, 7 gives full stars at indexes 0 to 2, a half star at index 3,
		// and dark stars for the remaining children.
		int starCount = score / 2;
		int half = score % 2;
		int count = vg.getChildCount();
		for (int i = 0; i < count; i++) {
			if (i < starCount) {
				vg.getChildAt(i).setBackgroundResource(
						R.drawable.icon_star_hospital_light);
			} else if (i == starCount && half > 0) {
				vg.getChildAt(i).setBackgroundResource(
						R.drawable.icon_star_hospital_half);
			} else {
				vg.getChildAt(i).setBackgroundResource(
						R.drawable.icon_star_hospital_dark);
			}

		}
	}

    /**
     * 格式化预约量
     * @param scoreStr 预约量
     * @return 字符串
     */
	private String formatAppointmentCount(String scoreStr) {
		try {
			int value = Integer.parseInt(scoreStr);
			// Values under 10000 are returned as given. Larger values are shown in 万 with one
			// truncated decimal, so 12345 gives "1.2万" and 30000 gives "3万" because its thousands
			// digit is 0.
			if (value < 10000) {
				return scoreStr;
			}

			if (value / 1000 % 10 == 0) {
				scoreStr = value / 10000 + "万";
			} else {
				scoreStr = value / 10000 + "." + value / 1000 % 10 + "万";
			}
		} catch (Exception ex) {
			return scoreStr;
		}
		return scoreStr;
	}

}
