/*
 * Shows the patient's image consultation history as list rows and handles each row's rate and
 * delete buttons. getView fills a row from a history entity with a striped background, an unread
 * marker, the doctor's name and photo, and a status from updateStatusText. updateStatusText also
 * decides which button appears. Rate opens the comment screen for a result. Delete opens a
 * confirmation dialog whose positive button runs deleteConsult, and DeleteConsultCallback then
 * removes the row.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.consult.before.alldepartment.image.BeforeConsultHistoryEntity;
import com.talvetor.guahao.consult.before.alldepartment.image.MyConsultHistoryFragment;
import com.talvetor.guahao.consult.before.expert.phone.ConfirmOrderTask;
import com.talvetor.guahao.doctor.home.ConsultCommentAddActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class ImageConsultHistoryAdapter extends BaseListAdapter<BeforeConsultHistoryEntity> implements android.view.View.OnClickListener{
	private LayoutInflater inflater;
	/**
	 * Package-visible so DeleteConsultCallback can refresh the fragment when the last row is
	 * removed.
	 */
	MyConsultHistoryFragment consultFragment;
	
	public ImageConsultHistoryAdapter(Activity activity,
			List<BeforeConsultHistoryEntity> list,MyConsultHistoryFragment consultFragment) {
		super(activity, list);
		inflater = LayoutInflater.from(activity);
		this.consultFragment = consultFragment;
	}


	@Override
	public View getView(int position, View itemView, ViewGroup arg2) {
		ImageConsultHistoryViewHolder holder = null;

		// New rows inflate the layout and cache their views in a holder; recycled rows take the
		// holder from the tag.
		if (itemView == null) {
			itemView = inflater.inflate(
					R.layout.image_consult_order_list_adapter_item_guahao, null);
			holder = new ImageConsultHistoryViewHolder(this);
			itemView.setTag(holder);

			holder.layout = (LinearLayout) itemView
					.findViewById(R.id.image_consult_list_layout_ll);
			holder.isReadIv = (ImageView) itemView
					.findViewById(R.id.image_consult_list_order_isread_iv);
			holder.doctorPhotoIv = (ImageView) itemView
					.findViewById(R.id.image_consult_list_doctor_photo_iv);
			holder.doctorNameTv = (TextView) itemView
					.findViewById(R.id.image_consult_list_doctor_name_tv);
			holder.doctorTitleTv = (TextView) itemView
					.findViewById(R.id.image_consult_list_doctor_title_tv);
			holder.timeTv = (TextView) itemView
					.findViewById(R.id.image_consult_list_time_tv);
			holder.statusTv = (TextView) itemView
					.findViewById(R.id.image_consult_list_status_tv);
			holder.diseaseIconIv = (ImageView) itemView
					.findViewById(R.id.image_consult_list_disease_desc_icon_iv);
			holder.diseaseTv = (TextView) itemView
					.findViewById(R.id.image_consult_list_disease_desc_tv);
			holder.goEvaluateTv = (TextView) itemView.findViewById(R.id.pic_consult_go_evaluate);
			holder.deleteConsultTv = (TextView) itemView.findViewById(R.id.pic_consult_delete_consult);
		} else {
			holder = (ImageConsultHistoryViewHolder) itemView.getTag();
		}
		
		BeforeConsultHistoryEntity entity = items.get(position);
        // Even positions get the white selector and odd ones the gray, which stripes the rows.
        if (position % 2 == 0) {
        	holder.layout.setBackgroundResource(R.drawable.common_item_white_selector);
		} else {
			holder.layout.setBackgroundResource(R.drawable.common_item_gray_selector);
		}
        
		// patientRead 0 shows the unread marker.
		if (entity.getPatientRead() == 0) {
			holder.isReadIv.setVisibility(View.VISIBLE);
		} else {
			holder.isReadIv.setVisibility(View.GONE);
		}
		
		// Consult object 0 is labelled as a general practitioner with no title; 1 uses the
		// doctor's name and shows the title view. Other values set none of these.
		switch (entity.getConsultObject()) {
		case 0:
			holder.doctorNameTv.setText("全科医生");
			holder.doctorTitleTv.setVisibility(View.GONE);
			holder.doctorPhotoIv.setImageResource(R.drawable.icon_general_practitioner_round);
			break;
		case 1:
			holder.doctorNameTv.setText(entity.getDoctorName());
			holder.doctorTitleTv.setVisibility(View.VISIBLE);
			holder.doctorPhotoIv.setImageResource(R.drawable.doctor_head_default_round);
			break;

		default:
			break;
		}

		// The entity's photo URL is then requested into the same image view, after the default
		// image set above.
		com.image.loader.ImageLoader.getInstance(activity).displayImage(ImageUrlUtils.getImageUrl(entity.getDoctorPhoto()),
				holder.doctorPhotoIv,
				ImageOptions.getDisplayOptions(activity));

		holder.diseaseTv.setText(entity.getContent());
		holder.timeTv.setText(entity.getConsultDateTime());
		
		updateStatusText(holder, entity);

		// The position goes into each button's tag so the shared onClick can find the item; tags
		// are reset on every bind because recycled rows move.
		holder.goEvaluateTv.setTag(Integer.valueOf(position));
		holder.deleteConsultTv.setTag(Integer.valueOf(position));
		holder.goEvaluateTv.setOnClickListener(this);
		holder.deleteConsultTv.setOnClickListener(this);
		
		return itemView;
	}
	
	private void updateStatusText(ImageConsultHistoryViewHolder holder, BeforeConsultHistoryEntity entity) {
		String status = "";
		// Both buttons start hidden on every bind so recycled rows don't keep them; each status
		// then sets the label and may show one button.
		holder.goEvaluateTv.setVisibility(View.GONE);
		holder.deleteConsultTv.setVisibility(View.GONE);
		int payStatus = entity.getIsPay();
		// Status 0 or 5 reads as awaiting reply only for isPay 1 or 2. Status 2, or 21 with isPay
		// 4, is closed and shows delete. Status 3 and 31 are completed and show rate, while 4 and
		// 41 are completed and show delete. Any other case leaves the label empty.
		switch (entity.getStatus()) {
		case 0:
			if (payStatus == 1 || payStatus == 2) {
				status = "待回复";
			}
			break;
		case 5:
			if (payStatus == 1 || payStatus == 2) {
				status = "待回复";
			}
			
			break;
		case 1:
			status = "已回复";

			break;
		case 2:
			status = "咨询关闭";
			holder.deleteConsultTv.setVisibility(View.VISIBLE);
			
			break;
		case 21:
			//关闭
			if (payStatus == 4) {
				status = "咨询关闭";
				holder.deleteConsultTv.setVisibility(View.VISIBLE);
			}
			
			break;
		case 3:
			status = "咨询完成";
			holder.goEvaluateTv.setVisibility(View.VISIBLE);
			
			break;
		case 31:
			//咨询完成
			status = "咨询完成";
			holder.goEvaluateTv.setVisibility(View.VISIBLE);
			
			break;
		case 4:
			status = "咨询完成";
			holder.deleteConsultTv.setVisibility(View.VISIBLE);
			
			break;
		case 41:
			status = "咨询完成";
			holder.deleteConsultTv.setVisibility(View.VISIBLE);
			
			break;
		}

		holder.statusTv.setText(status);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pic_consult_go_evaluate:
			int goEvaPosition = (Integer) v.getTag();
			BeforeConsultHistoryEntity orderEntity = new BeforeConsultHistoryEntity();
			orderEntity.setConsultId(""+items.get(goEvaPosition).getConsultId());
			// Opens the comment screen for this consultation with request code 26, so the result
			// returns to the hosting activity.
			activity.startActivityForResult(
					ConsultCommentAddActivity.createIntent(activity,
							"" +items.get(goEvaPosition).getConsultId(),2), 26);
			break;
		case R.id.pic_consult_delete_consult:
			int delPosition = (Integer) v.getTag();
			// Consult ids are stored as text, and this parse requires a numeric id.
			this.confirmDelete(Long.parseLong(items.get(delPosition).getConsultId()),delPosition);
			break;

		default:
			break;
		}
	}
	/**
	 * Shows an untitled confirm dialog; the positive button carries the id and position to
	 * DeleteConsultClickListener, and the negative one only dismisses.
	 */
	private void confirmDelete(long consultId, int position){
		String title = null;
		String message = activity.getString(R.string.phone_consult_order_delete_hite_msg);
		String yes = activity.getString(R.string.common_sure_guahao);
		String no = activity.getString(R.string.common_cancle_guahao);
		DialogInterface.OnClickListener positiveListener = new DeleteConsultClickListener(this, consultId, position);
		DialogInterface.OnClickListener negativeListener = new CancelDeleteClickListener(this);
		DialogHelper.show(activity, title, message, yes, positiveListener,
				no, negativeListener);
	}
	
	/**
	 * Sends the delete as a ConfirmOrderTask keyed by the id as text. The row is removed only in
	 * the callback's onComplete, so a failed request leaves the list unchanged.
	 */
	final void deleteConsult(long consultId, int position){
		ConfirmOrderTask comfirmTask = new ConfirmOrderTask(activity,
				"" + consultId, new DeleteConsultCallback(this, position));
		comfirmTask.execute();
	}
}
