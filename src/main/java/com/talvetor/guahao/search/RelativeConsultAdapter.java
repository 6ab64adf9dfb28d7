/*
 * Shows related consults in rows built from the same consult layout as the search-result consult
 * list, reading fields through RelativeConsultEntity getters. It extends BaseListAdapter, which
 * supplies the items list and inflater used here. Each row keeps a RelativeConsultViewHolder in
 * its tag so it can be reused. Highlight markers in the question and reply become colored font
 * tags. Consult type 0 shows a fixed picture with the title and level hidden, while other types
 * load the doctor's photo.
 */
package com.talvetor.guahao.search;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.DisplayOptions;
import com.image.loader.ImageLoader;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;

import java.util.List;

public class RelativeConsultAdapter extends
		BaseListAdapter<RelativeConsultEntity> {

	private ImageLoader imageLoader;
	
	public RelativeConsultAdapter(Activity activity, List<RelativeConsultEntity> items) {
		super(activity, items);
		imageLoader = ImageLoader.getInstance(activity);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RelativeConsultViewHolder holder;
		// Inflation and view lookup happen only for new rows; recycled rows must carry the holder
		// this adapter set.
		if(convertView == null){
			holder = new RelativeConsultViewHolder();
			convertView = inflater.inflate(R.layout.patch_consult_items, null);
			holder.questionText = (TextView) convertView.findViewById(R.id.patch_consult_question);
			holder.doctorPhoto = (ImageView) convertView.findViewById(R.id.patch_consult_doctor_photo);
			holder.doctorName = (TextView) convertView.findViewById(R.id.patch_consult_doctor_name);
			holder.hospitalLevel = (TextView) convertView.findViewById(R.id.patch_consult_hospital_level);
			holder.doctorPros = (TextView) convertView.findViewById(R.id.patch_consult_doctor_pros);
			holder.doctorAnswer = (TextView) convertView.findViewById(R.id.patch_consult_doctor_answer);
			convertView.setTag(holder);
		} else {
			holder = (RelativeConsultViewHolder) convertView.getTag();
		}
		RelativeConsultEntity consult = items.get(position);
		// Requires non-null content and reply text, since replace is called on them directly. The
		// <em> and </em> markers become a font color span so matched words show in color after
		// Html.fromHtml.
		String question = consult.getContent().replace("<em>", "<font color=#f29300>").replace("</em>", "</font>");
		holder.questionText.setText(Html.fromHtml(question));
		holder.doctorName.setText(consult.getDoctorName());
		holder.hospitalLevel.setText(consult.getHospitalLevel());
		holder.doctorPros.setText(consult.getDoctorAcademicTitle());
		String answer = consult.getReplyContent().replace("<em>", "<font color=#f29300>").replace("</em>", "</font>");
		holder.doctorAnswer.setText(Html.fromHtml(answer));
		// The default head image is set before the type branch so a reused row drops the prior
		// doctor's photo.
		holder.doctorPhoto.setImageResource(R.drawable.doctor_head_default_round);
		if(consult.getConsultType() == 0){//表示该咨询是全科咨询
			holder.doctorPhoto.setImageResource(R.drawable.relative_consult_quanke);	
			// Visibility is reset in both branches because a recycled row may still carry the
			// other type's state.
			holder.doctorPros.setVisibility(View.INVISIBLE);
			holder.hospitalLevel.setVisibility(View.INVISIBLE);
		} else {
			DisplayOptions options = ImageOptions.getHeadPicTransform(activity);
			imageLoader.displayImage(ImageUrlUtils.getImageUrl(consult.getDoctorImg()), holder.doctorPhoto, options);
			holder.doctorPros.setVisibility(View.VISIBLE);
			holder.hospitalLevel.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
