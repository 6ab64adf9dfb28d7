/*
 * Builds the rows of the follow-up application list from ConsultApplyItem objects. Each row gets
 * an ApplyButtonListener on its accept and ignore buttons and a DoctorPhotoClickListener on its
 * photo. All of these hold this adapter, so they reach activity and refreshListener through
 * package access. The item's status picks which texts and buttons are visible, so a changed status
 * only shows once getView runs again for that row.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

public class FollowupApplyAdapter extends BaseListAdapter<ConsultApplyItem> {

    /**
     * This private field hides the base class's items; getCount, getItem and getView all read this
     * one, which holds the caller's list object rather than a copy.
     */
    private ArrayList<ConsultApplyItem> items = new ArrayList<ConsultApplyItem>();
    Activity activity;
    private com.image.loader.ImageLoader imageLoader;
    FollowupRefreshListener refreshListener;

    public FollowupApplyAdapter(final Activity activity,
            final ArrayList<ConsultApplyItem> itemsList,
            final FollowupRefreshListener refreshListener) {
        super(activity, itemsList);
        this.activity = activity;
        this.items = itemsList;
        this.imageLoader = com.image.loader.ImageLoader.getInstance(activity.getApplicationContext());
        this.refreshListener = refreshListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView have no such check and need a non-null
        // list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, final View view,
            final ViewGroup parent) {
        final ConsultApplyItem item = (ConsultApplyItem) this.items
                .get(position);
        // Inflates a new row on every call without using the recycled view, so each row starts
        // from the layout's default visibility before the switch below.
        final View convertView = LayoutInflater.from(activity).inflate(
                R.layout.attention_fav_doctor_list_item_2, null);

        if (item != null) {
            final TextView title = (TextView) convertView
                    .findViewById(R.id.hospName);
            final TextView detail = (TextView) convertView
                    .findViewById(R.id.hospDetail);
            final View lineView = convertView.findViewById(R.id.iv_line);
            final Button accept = (Button) convertView
                    .findViewById(R.id.accept);
            // Accept and ignore share one listener class that tells the buttons apart by view id,
            // so these ids must stay R.id.accept and R.id.ignore.
            accept.setOnClickListener(new ApplyButtonListener(this, item));

            final Button ignore = (Button) convertView.findViewById(R.id.ignore);
            ignore.setOnClickListener(new ApplyButtonListener(this, item));

            final Button accepted = (Button) convertView
                    .findViewById(R.id.accepted);
            final Button ignored = (Button) convertView
                    .findViewById(R.id.ignoreed);
            final ImageView photoView = (ImageView) convertView
                    .findViewById(R.id.pic);
            final DoctorPhotoClickListener photoListener = new DoctorPhotoClickListener(
                    this, item.getDoctorId());
            photoView.setOnClickListener(photoListener);
            // The stored photo value goes through ImageUrlUtils.getImageUrl before loading.
            this.imageLoader.displayImage(ImageUrlUtils.getImageUrl(item.getPhotoUrl()), photoView);

            final TextView time = (TextView) convertView
                    .findViewById(R.id.tv_msg_time);
            time.setText(MessageTimeUtils.formatTime(item.getApplyTime()));

            // Set explicitly because only status 3 hides the divider; the other statuses rely on
            // this line rather than on the layout default.
            lineView.setVisibility(View.VISIBLE);

            // 状态：0 申请中，1 已接受，2 已忽略，3 已回复
            switch (item.getStatus()) {
            // Status 0 is the only state offering both action buttons. The codes
            // ApplyButtonListener submits, 1 and 2, are the same values that cases 1 and 2 display
            // as accepted and ignored.
            case 0:
                detail.setText(activity
                        .getString(R.string.consult_apply_listitem_apply_for));
                title.setText(activity.getString(
                        R.string.consult_apply_listitem_title_apply_for,
                        item.getDoctorName()));
                accept.setVisibility(View.VISIBLE);
                ignore.setVisibility(View.VISIBLE);
                accepted.setVisibility(View.GONE);
                ignored.setVisibility(View.GONE);
                break;

            case 1:
                detail.setText(activity
                        .getString(R.string.consult_apply_listitem_apply_for));
                title.setText(activity.getString(
                        R.string.consult_apply_listitem_title_apply_for,
                        item.getDoctorName()));
                accept.setVisibility(View.GONE);
                ignore.setVisibility(View.GONE);
                accepted.setVisibility(View.VISIBLE);
                ignored.setVisibility(View.GONE);
                break;

            case 2:
                detail.setText(activity
                        .getString(R.string.consult_apply_listitem_apply_for));
                title.setText(activity.getString(
                        R.string.consult_apply_listitem_title_apply_for,
                        item.getDoctorName()));
                accept.setVisibility(View.GONE);
                ignore.setVisibility(View.GONE);
                accepted.setVisibility(View.GONE);
                ignored.setVisibility(View.VISIBLE);
                break;

            // Status 3 swaps both texts for the reply strings and hides the divider and all four
            // buttons.
            case 3:
                detail.setText(activity
                        .getString(R.string.consult_apply_listitem_response));
                title.setText(activity.getString(
                        R.string.consult_apply_listitem_title_response,
                        item.getDoctorName()));
                lineView.setVisibility(View.GONE);
                accept.setVisibility(View.GONE);
                ignore.setVisibility(View.GONE);
                accepted.setVisibility(View.GONE);
                ignored.setVisibility(View.GONE);
                break;

            // Any other status keeps the layout's defaults and leaves title and detail as
            // inflated.
            default:
                break;
            }
        }

        return convertView;
    }
}
