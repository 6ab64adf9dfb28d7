/*
 * Binds each Comment to a list row that shows the disease, author, text, date, type label, text
 * grades for effect and attitude, and a star rating for attitude. Child views are looked up once
 * for each inflated row and cached in a CommentViewHolder stored as the row's tag, so recycled
 * rows are only rebound. When a comment has an appended follow-up, the row shows the follow-up
 * block with a highlighted prefix and hides the original author name; otherwise the block is
 * hidden. Numeric scores arrive as strings and are mapped to three text grades by one shared
 * threshold helper.
 */
package com.talvetor.guahao.doctor.home;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.view.ViewUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

/**
 * 问诊评论的 adapter
 */
public class CommentAdapter extends BaseListAdapter<Comment>  {
    public CommentAdapter(Activity context,
                               List<Comment> items) {
        super(context, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Comment comment = items.get(position);
        CommentViewHolder holder;
        // Only a freshly inflated row needs its children looked up; a recycled row already carries
        // its holder as its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gh_comment_item, null);
            holder = new CommentViewHolder(this);
            holder.diseaseNameView = (TextView) convertView.findViewById(R.id.comment_item_disease_name);
            holder.userNameView = (TextView) convertView.findViewById(R.id.comment_item_user_name);
            holder.contentView = (TextView) convertView.findViewById(R.id.comment_item_content);
            holder.dateView = (TextView) convertView.findViewById(R.id.comment_item_date);
            holder.appendContentView = (TextView) convertView.findViewById(R.id.comment_item_append_content);
            holder.appendContainer = convertView.findViewById(R.id.container);
            holder.appendDateView = (TextView) convertView.findViewById(R.id.comment_item_append_date);
            holder.appendTypeView = (TextView) convertView.findViewById(R.id.comment_item_append_type);
            holder.effectView = (TextView) convertView.findViewById(R.id.comment_item_effect);
            holder.attitudeView = (TextView) convertView.findViewById(R.id.comment_item_attitude);
            holder.typeView = (TextView) convertView.findViewById(R.id.comment_item_type);
            holder.attitudeRating = (RatingBar) convertView.findViewById(R.id.rt_attitude);
            holder.appendUserNameView = (TextView) convertView.findViewById(R.id.comment_item_user_name_append);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        holder.diseaseNameView.setText(comment.diseaseName);
        holder.userNameView.setText(comment.comment.nickName);
        holder.dateView.setText(DateFormatUtils.formatDate(comment.comment.date));
        holder.contentView.setText(comment.comment.content);
        // Both branches set the visibility of the append container and the author name, so a
        // recycled row never keeps the previous item's layout.
        if(comment.appendComment!=null){
            String appendCommentText = comment.appendComment.content;
            // The prefix is an HTML font tag, which is why the combined text is rendered through
            // Html.fromHtml below.
            String appendContent = "<font color=#2A7CE5>追加：</font>";
            // Stored follow-up text may already start with the prefix word, so it is stripped here
            // to avoid showing it twice.
            if(appendCommentText!=null){
                appendCommentText = trimAppend(appendCommentText);
            }
            appendContent += appendCommentText;
            holder.appendContentView.setText(Html.fromHtml(appendContent));
            holder.appendDateView.setText(DateFormatUtils.formatDate(comment.appendComment.date));
            holder.appendTypeView.setText(getStatusText(comment.appendComment.type));
            ViewUtils.setGone(holder.appendContainer, false);
            ViewUtils.setGone(holder.userNameView, true);
            holder.appendUserNameView.setText(comment.appendComment.nickName);
        } else {
            ViewUtils.setGone(holder.appendContainer,true);
            ViewUtils.setGone(holder.userNameView, false);
        }
        holder.effectView.setText(activity.getString(R.string.doctor_comment_effect_fmt, getEffectText(comment.treatmentEffect)));
        holder.attitudeView.setText(activity.getString(R.string.doctor_comment_attitude_fmt, getAttitudeText(comment.doctorAttitude)));
        holder.typeView.setText(getStatusText(comment.comment.type));
        // Stays 0 when the attitude string cannot be parsed, so the bar then shows no stars; for
        // example "4" gives four stars.
        int attitude = 0;
        try{
            attitude = new Integer(comment.doctorAttitude);
        }catch (Exception e){
        }
        holder.attitudeRating.setRating(attitude);
        return convertView;
    }


    /**
     * Maps a comment type code to its label: 0 and 1 have labels, and any other code gives an
     * empty string.
     */
    private String getStatusText(int type) {
        String text = "";
        switch (type) {
            case 0:
                text = "就诊";
                break;
            case 1:
                text = "咨询";
                break;
        }
        return text;
    }

    /**
     * Strips a leading prefix with a full-width or ASCII colon (three characters) or with no colon
     * (two characters), then trims whitespace. For example, "追加: 很好" becomes "很好".
     */
    private String trimAppend(String appendCommentText) {

        if(appendCommentText.startsWith("追加：")||appendCommentText.startsWith("追加:"))
            return appendCommentText.substring(3).trim();
        else if(appendCommentText.startsWith("追加"))
            return appendCommentText.substring(2).trim();
        else
            return appendCommentText.trim();
    }

    private Object getAttitudeText(String attitude) {
        //效果确认和态度评价都是一个分段
        return getEffectText(attitude);
    }

    /**
     * Needs a numeric string, because Integer.parseInt throws on null or non-numeric input. A
     * score of 1 or less is bad, 2 to 3 is satisfied, and 4 or more is good; for example "3" gives
     * satisfied.
     */
    private Object getEffectText(String effect) {
        int ieffect = Integer.parseInt(effect);
        if(ieffect<=1)
            return activity.getString(R.string.comment_bad);
        else if(ieffect<=3)
            return activity.getString(R.string.comment_satisfied);
        else
            return activity.getString(R.string.comment_satisfied_good);
    }
}
