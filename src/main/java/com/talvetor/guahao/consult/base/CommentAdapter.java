/*
 * List adapter that shows each Comment as a row with the commenter's nickname, formatted date,
 * text and a star rating of doctor attitude. Rows are recycled through convertView, and a
 * CommentViewHolder kept in the view's tag means child views are looked up only when a row is
 * first inflated.
 */
package com.talvetor.guahao.consult.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.doctor.home.Comment;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class CommentAdapter extends BaseListAdapter<Comment> {

    public CommentAdapter(Activity activity, List<Comment> items) {
        super(activity, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        Comment comment = items.get(position);

        // A null convertView means no recycled row is available: inflate one and cache its child
        // views in the tag, which the else branch reads back for reused rows.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.consult_comment_item, null);
            holder = new CommentViewHolder(this);
            holder.userName = (TextView) convertView.findViewById(R.id.consult_comment_item_user_name);
            holder.content = (TextView) convertView.findViewById(R.id.consult_comment_item_content);
            holder.date = (TextView) convertView.findViewById(R.id.consult_comment_item_date);
            holder.attitude = (RatingBar) convertView.findViewById(R.id.consult_rt_attitude);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }
        holder.userName.setText(comment.comment.nickName);
        holder.date.setText(DateFormatUtils.formatDate(comment.comment.date));
        holder.content.setText(comment.comment.content);
        // The rating defaults to 0; if converting doctorAttitude to an Integer throws, for a value
        // that does not parse as an integer, the catch keeps that 0.
        int attitude = 0;
        try {
            attitude = new Integer(comment.doctorAttitude);
        } catch (Exception e) {
        }
        holder.attitude.setRating(attitude);
        return convertView;
    }
}
