/*
 * Binds locally stored ConsultMessage rows to consult_list_item views, recycling rows through a
 * ConsultViewHolder kept in each view's tag. Each call sets the name, content, photo, doctor flag
 * and read flag from the message's type and state, so a recycled row never keeps the previous
 * message's values. Type and state must be non-null because both are unboxed with intValue.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.view.ViewUtils;
import com.talvetor.guahao.dao.ConsultMessage;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class ConsultMessageAdapter extends BaseListAdapter<ConsultMessage> {

    private com.image.loader.ImageLoader imageLoader;

    public ConsultMessageAdapter(final Activity activity,
            final List<ConsultMessage> items) {
        super(activity, items);
        imageLoader = com.image.loader.ImageLoader.getInstance(activity);
    }

    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {

        final ConsultMessage item = items.get(position);

        ConsultViewHolder viewHolder = null;

        // Only a fresh row runs findViewById; recycled rows reuse the holder stored as the tag.
        if (convertView == null) {

            viewHolder = new ConsultViewHolder();

            convertView = inflater.inflate(R.layout.consult_list_item, null);
            bindViews(convertView, viewHolder);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConsultViewHolder) convertView.getTag();
        }

        if (item != null) {

            viewHolder.nameView.setText(item.get_userName());
            viewHolder.contentView.setText(item.get_content());

            // Type 6 with doctor id "0" is shown as a notice: the name set above is replaced and a
            // fixed tip icon is used instead of a loaded photo.
            if (item.get_type().intValue() == 6
                    && "0".equals(item.get_doctorId())) {
                viewHolder.nameView.setText("关注提醒");
                viewHolder.photoView.setImageResource(R.drawable.consult_tip);
            } else {
                // Reset to the default photo first so a recycled row does not show the previous
                // message's image until displayImage replaces it.
                viewHolder.photoView.setImageResource(R.drawable.doctor_photo);
                imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.get_photo()),
                        viewHolder.photoView);
            }

            // setGone gets false for the doctor flag only for types 5, 7 and 8; for example, type
            // 6 passes true.
            if (item.get_type().intValue() == 5
                    || item.get_type().intValue() == 7
                    || item.get_type().intValue() == 8) {
                ViewUtils.setGone(viewHolder.doctorFlagView, false);
            } else {
                ViewUtils.setGone(viewHolder.doctorFlagView, true);
            }

            // State 1 passes true to setGone for the read flag; any other state passes false.
            if (item.get_state().intValue() == 1) {
                ViewUtils.setGone(viewHolder.readFlagView, true);
            } else {
                ViewUtils.setGone(viewHolder.readFlagView, false);
            }
        }

        return convertView;
    }

    private void bindViews(final View itemView, final ConsultViewHolder holder) {
        holder.nameView = (TextView) itemView.findViewById(R.id.doctor_name);
        holder.photoView = (ImageView) itemView.findViewById(R.id.doctor_photo);
        holder.contentView = (TextView) itemView
                .findViewById(R.id.consult_context);
        holder.doctorFlagView = (ImageView) itemView
                .findViewById(R.id.doctor_flag);
        holder.readFlagView = (ImageView) itemView.findViewById(R.id.read_flag);
    }
}
