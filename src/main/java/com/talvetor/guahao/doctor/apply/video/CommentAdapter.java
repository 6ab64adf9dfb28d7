/*
 * Shows each Comment in a doctor's comment list as a recycled row. getView inflates a row only
 * when none is offered for reuse, caches its child views in a CommentViewHolder stored as the
 * row's tag, and then fills the row from the comment. The append block is filled only when an
 * appended comment exists. The container and the main user name are switched with
 * ViewUtils.setGone in opposite ways for the two cases. Effect and attitude scores become labels
 * through getScoreLabel, and the attitude score also sets the rating bar.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.doctor.home.Comment;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<Comment> {
	
	public CommentAdapter(Activity activity, List<Comment> items) {
		super(activity, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Comment comment = items.get(position);
		CommentViewHolder viewHolder;
		
		// A null convertView means there is no row to reuse, so a new one is inflated and its
		// views are looked up once. Reused rows read the holder back from the tag and skip every
		// findViewById call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gh_comment_doctorhome_item, null);
			viewHolder = new CommentViewHolder(this);
			viewHolder.diseaseNameTv = (TextView) convertView.findViewById(R.id.comment_item_disease_name);
			viewHolder.userNameTv = (TextView) convertView.findViewById(R.id.comment_item_user_name);
			viewHolder.contentTv = (TextView) convertView.findViewById(R.id.comment_item_content);
			viewHolder.dateTv = (TextView) convertView.findViewById(R.id.comment_item_date);
			viewHolder.appendContentTv = (TextView) convertView.findViewById(R.id.comment_item_append_content);
			viewHolder.containerView = convertView.findViewById(R.id.container);
			viewHolder.appendDateTv = (TextView) convertView.findViewById(R.id.comment_item_append_date);
			viewHolder.appendAfterDayTv = (TextView) convertView.findViewById(R.id.comment_item_append_after_day);
			viewHolder.effectTv = (TextView) convertView.findViewById(R.id.comment_item_effect);
			viewHolder.attitudeTv = (TextView) convertView.findViewById(R.id.comment_item_attitude);
			viewHolder.afterDayTv = (TextView) convertView.findViewById(R.id.comment_item_after_day);
			viewHolder.attitudeRatingBar = (RatingBar) convertView.findViewById(R.id.rt_attitude);
			viewHolder.appendUserNameTv = (TextView) convertView.findViewById(R.id.comment_item_user_name_append);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CommentViewHolder) convertView.getTag();
		}
		viewHolder.diseaseNameTv.setText(comment.diseaseName);
		viewHolder.userNameTv.setText(comment.comment.nickName);
		viewHolder.dateTv.setText(DateFormatUtils.formatDate(comment.comment.date));
		viewHolder.contentTv.setText(comment.comment.content);
		if (comment.appendComment != null) {
			String appendContent = comment.appendComment.content;
			// The colored label is prepended here, and any label already stored in the text is
			// stripped, so the word is not shown twice.
			String html = "<font color=#2A7CE5>追加：</font>"  + (appendContent == null ? appendContent : stripAppendPrefix(appendContent));
			viewHolder.appendContentTv.setText(Html.fromHtml(html));
			viewHolder.appendDateTv.setText(DateFormatUtils.formatDate(comment.appendComment.date));
			ViewUtils.setGone(viewHolder.containerView, true);
			ViewUtils.setGone(viewHolder.userNameTv, false);
			viewHolder.appendUserNameTv.setText(comment.appendComment.nickName);
		} else {
			ViewUtils.setGone(viewHolder.containerView, false);
			ViewUtils.setGone(viewHolder.userNameTv, true);
		}
		// Both scores pass through Integer.parseInt in getScoreLabel, so each must be a numeric
		// string; otherwise a NumberFormatException is thrown while binding the row.
		viewHolder.effectTv.setText(activity.getString(R.string.doctor_comment_effect_fmt, getScoreLabel(comment.treatmentEffect)));
		viewHolder.attitudeTv.setText(activity.getString(R.string.doctor_comment_attitude_fmt, getAttitudeLabel(comment.doctorAttitude)));

        // The rating falls back to 0 when doctorAttitude cannot be converted, because the
        // exception is swallowed.
        int rating=0;
        try{
            rating = new Integer(comment.doctorAttitude);
        }catch (Exception e){
        }
        viewHolder.attitudeRatingBar.setRating(rating);
		return convertView;
	}
 
	/**
	 * Removes a leading label: three characters when a full-width or ASCII colon follows it, two
	 * when no colon follows. The result is always trimmed. For example, "追加: 好多了" loses three
	 * characters to " 好多了" and trims to "好多了".
	 */
	private String stripAppendPrefix(String s) {
		if (s.startsWith("追加：") || s.startsWith("追加:")) {
			return s.substring(3).trim();
		} else if (s.startsWith("追加")) {
			return s.substring(2).trim();
		}else{
			return s.trim();
		}
	}
	
	private Object getAttitudeLabel(String attitude) {
		return getScoreLabel(attitude);
	}
	
	/**
	 * Buckets a numeric score: 1 or less (including negatives) is bad, 2 to 3 is satisfied, 4 and
	 * above is good. For example, "3" maps to comment_satisfied.
	 */
	private Object getScoreLabel(String score) {
		int i = Integer.parseInt(score);
		if (i <= 1) {
			return activity.getString(R.string.comment_bad);
		} else if (i <= 3) {
			return activity.getString(R.string.comment_satisfied);
		} else {
			return activity.getString(R.string.comment_satisfied_good);
		}
	}
	
	
}
