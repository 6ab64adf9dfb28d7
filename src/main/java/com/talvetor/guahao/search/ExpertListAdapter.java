/*
 * Binds expert search results to doctor rows and reuses each inflated row through a
 * DoctorViewHolder kept in its tag. getView inflates the layout once, bindViews caches the child
 * views, and bindItem fills them from an expert. bindItem calls setIcons for the order and consult
 * badges, setScore for the rating text, and setOrderCount for the booking count. Because rows are
 * recycled, every optional view is explicitly shown or hidden on each bind.
 */
package com.talvetor.guahao.search;

import android.app.Activity;
import android.content.res.Resources;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.message.TextFormatUtils;

import java.util.List;

public class ExpertListAdapter extends BaseAdapter {

	private List<SearchResultEntity.Expert> experts;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	private Activity activity;
	
	public ExpertListAdapter(Activity a, List<SearchResultEntity.Expert> experts) {
		this.experts = experts;
		this.inflater = LayoutInflater.from(a);
		this.imageLoader = ImageLoader.getInstance(a);
		this.activity = a;
	}
	
	@Override
	public int getCount() {
		return experts.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DoctorViewHolder holder;
		if(convertView == null) {
			holder = new DoctorViewHolder();
			convertView = inflater.inflate(R.layout.patch_search_doctor_item,
					null);
			bindViews(convertView, holder);
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}
		// Skips binding when the list is empty, which leaves the row as it was inflated or
		// recycled.
		if (experts.size() != 0) {
		    bindItem(experts.get(position), holder);
		}
		return convertView;
	}

	private void bindViews(View view, DoctorViewHolder holder) {
	    holder.photo = (ImageView) view.findViewById(R.id.patch_search_doctor_photo);
	    holder.expertGroupName = (TextView) view.findViewById(R.id.patch_search_expertgroup_name); 
		holder.doctorName = (TextView) view.findViewById(R.id.patch_search_doctor_name);
		holder.technical = (TextView) view.findViewById(R.id.patch_search_doctor_technical);
		holder.score = (TextView) view.findViewById(R.id.patch_search_doctor_score);
		holder.orderCount = (TextView) view.findViewById(R.id.patch_search_doctor_order_count);
		holder.feature = (TextView) view.findViewById(R.id.patch_search_doctor_feature);
		holder.scheduleStatus = (TextView) view.findViewById(R.id.patch_search_doctor_schedule_status);
		holder.hospital = (TextView) view.findViewById(R.id.patch_search_doctor_hospital);
		holder.department = (TextView) view.findViewById(R.id.patch_search_doctor_depertment);

		holder.consultIcon = (ImageView) view.findViewById(R.id.patch_search_doctor_consult_icon);
		holder.orderIcon = (ImageView) view.findViewById(R.id.patch_search_doctor_order_icon);
	}
	
	private void bindItem(SearchResultEntity.Expert item, DoctorViewHolder holder) {
	    
		Resources resource = activity.getResources();
		// Shows the default head image before the asynchronous load so a recycled row does not
		// show the previous doctor's photo while the new one loads.
		holder.photo.setImageResource(R.drawable.doctor_head_default_round);
		imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.doctorImg), holder.photo, ImageOptions.getHeadPicTransform(activity));
		// The group name is hidden with GONE when empty so it takes no space in the row.
		// TextFormatUtils.isEmpty decides what counts as empty here.
		if(!TextFormatUtils.isEmpty(item.expertGroupName)) {
			holder.expertGroupName.setVisibility(View.VISIBLE);
			holder.expertGroupName.setText(item.expertGroupName);
		} else {
			holder.expertGroupName.setVisibility(View.GONE);
		}
		holder.hospital.setText(item.hospitalName);
		holder.department.setText(item.deptName);
		holder.doctorName.setText(item.doctorName);
		holder.technical.setText(item.technicalTitle);
		
		setIcons(item, holder);
		// The score becomes text by concatenation before setScore splits it; for example, 4.5
		// becomes "4.5".
		setScore(item.score + "", holder.score);
		
		int num = 0;
		try{
			num = item.orderCount;
		}catch(Exception e){
			
		}
		setOrderCount(num, holder.orderCount);
		
		String features = item.feature;
		// The feature line shows only when the text is non-null and non-empty. The text is
		// inserted into the doctor_list_skilled string resource.
		if(features != null && !"".equals(features)) {
			holder.feature.setVisibility(View.VISIBLE);
			holder.feature.setText(resource.getString(R.string.doctor_list_skilled, features));
		} else {
			holder.feature.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Splits the score at its first dot and renders the integer part enlarged with <big>. For
	 * example, "4.5" gives a big "4" followed by ".5". A score with no dot, such as "4", gives a
	 * big "4" followed by ".0", because the fractional part defaults to "0".
	 */
	private void setScore(String score, TextView tv) {
		String afterComia = "0";
		String preComia;
		if(score.contains(".")){
			int index = score.indexOf(".");
			preComia = score.substring(0, index);
			afterComia = score.substring(index+1);
		} else {
			preComia = score;
		}
		tv.setText(Html.fromHtml("<font><big>"+preComia+"</big>"+"."+afterComia+"</font>"));
	}
	
	/**
	 * Counts below 10000 show as plain numbers. From 10000 up, the count is divided by 10000 as a
	 * float and passed to the doctor_list_item_order_count resource; for example, 25000 gives 2.5.
	 */
	private void setOrderCount(int num, TextView tv) {
		if (num < 10000) {
			tv.setText(num + "");
		} else {
			Resources resource = activity.getResources();
			tv.setText(resource.getString(R.string.doctor_list_item_order_count, num / 10000.0f));
		}
	}
	
	/**
	 * Each badge shows only when its flag is exactly 1; any other value hides it with GONE.
	 */
	private void setIcons(SearchResultEntity.Expert item, DoctorViewHolder holder) {
		if (item.orderFlag == 1) {
			holder.orderIcon.setVisibility(View.VISIBLE);
		} else {
			holder.orderIcon.setVisibility(View.GONE);
		}
		if (item.consultFlag == 1) {
			holder.consultIcon.setVisibility(View.VISIBLE);
		} else {
			holder.consultIcon.setVisibility(View.GONE);
		}
	}
}
