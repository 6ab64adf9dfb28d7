/*
 * Binds search-result consult entries to list rows and reuses inflated rows through a holder
 * stored as each row's tag. getView inflates the consult layout once per new row and caches its
 * six child views in a ConsultViewHolder. It then fills those views from the consult at that
 * position each time the row is shown. Question and reply text arrive with <em> highlight markers,
 * which are rewritten into font color tags before HTML parsing. A consult type of 0 shows a fixed
 * picture and hides the title and hospital level; any other type loads the doctor's photo.
 */
package com.talvetor.guahao.search;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.DisplayOptions;
import com.image.loader.ImageLoader;
import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;

import java.util.List;

public class ConsultListAdapter extends BaseAdapter {

	private Context context;
	private List<SearchResultEntity.Consult> consults;
	private LayoutInflater inflater;
	private ImageLoader imageLoader;
	
	/**
	 * Stores a reference to the caller's list rather than a copy. The inflater and image loader
	 * are fetched once here and shared by all rows.
	 */
	public ConsultListAdapter(Context context,List<SearchResultEntity.Consult> consults){
		this.context = context;
		this.consults = consults;
		inflater = LayoutInflater.from(context);
		imageLoader = ImageLoader.getInstance(context);
	}
	
	@Override
	public int getCount() {
		return consults.size();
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
		ConsultViewHolder holder;
		// Only a new row inflates the layout and looks up its views. A recycled row reuses the
		// holder set by setTag below, so every convertView passed in must come from this adapter.
		if(convertView == null){
			holder = new ConsultViewHolder();
			convertView = inflater.inflate(R.layout.patch_consult_items, null);
			holder.questionText = (TextView) convertView.findViewById(R.id.patch_consult_question);
			holder.doctorPhoto = (ImageView) convertView.findViewById(R.id.patch_consult_doctor_photo);
			holder.doctorName = (TextView) convertView.findViewById(R.id.patch_consult_doctor_name);
			holder.hospitalLevel = (TextView) convertView.findViewById(R.id.patch_consult_hospital_level);
			holder.doctorPros = (TextView) convertView.findViewById(R.id.patch_consult_doctor_pros);
			holder.doctorAnswer = (TextView) convertView.findViewById(R.id.patch_consult_doctor_answer);
			convertView.setTag(holder);
		} else {
			holder = (ConsultViewHolder) convertView.getTag();
		}
		SearchResultEntity.Consult consult = consults.get(position);
		// Replaces each <em>…</em> search highlight with a font color span so Html.fromHtml draws
		// the matched words in color. For example, "a <em>cough</em>" becomes "a <font
		// color=...>cough</font>".
		String question = consult.content.replace("<em>", "<font color=#f29300>").replace("</em>", "</font>");
		holder.questionText.setText(Html.fromHtml(question));
		holder.doctorName.setText(consult.doctorName);
		holder.hospitalLevel.setText(consult.hospitalLevel);
		holder.doctorPros.setText(consult.doctorAcademicTitle);
		String answer = consult.replyContent.replace("<em>", "<font color=#f29300>").replace("</em>", "</font>");
		holder.doctorAnswer.setText(Html.fromHtml(answer));
		// Resets the photo before the type branch so a recycled row does not keep the previous
		// doctor's picture while the new image loads.
		holder.doctorPhoto.setImageResource(R.drawable.doctor_head_default_round);
		if(consult.consultType==0){//表示该咨询是全科咨询
			holder.doctorPhoto.setImageResource(R.drawable.relative_consult_quanke);	
			// Visibility is set in both branches because rows are reused. Without this, views
			// hidden for one consult type would stay hidden when the row is recycled for the other
			// type.
			holder.doctorPros.setVisibility(View.INVISIBLE);
			holder.hospitalLevel.setVisibility(View.INVISIBLE);
		} else {
			DisplayOptions options = ImageOptions.getHeadPicTransform(context);
			imageLoader.displayImage(ImageUrlUtils.getImageUrl(consult.doctorImg), holder.doctorPhoto, options);
			holder.doctorPros.setVisibility(View.VISIBLE);
			holder.hospitalLevel.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
