package com.talvetor.guahao.message;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.dao.BaseMessage;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import com.image.loader.ImageLoader;

/**
 * Shares the caller's list rather than copying it, so removals show up after notifyDataSetChanged.
 */
public class MessageListAdapter extends BaseAdapter {

    private List<BaseMessage> messages;
    private Resources resources;
    private LayoutInflater inflater;
    private ImageLoader imageLoader;

    public MessageListAdapter(Context context, List<BaseMessage> messages) {
        this.messages = messages;
        this.resources = context.getResources();
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so callers must go by position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageListViewHolder holder;
        if (convertView == null) {
            holder = new MessageListViewHolder(this);
            // Inflated without a parent, so layout parameters on the row's XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.item_message_list, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.message_list_icon);
            holder.caption = (TextView) convertView.findViewById(R.id.message_list_caption);
            holder.context = (TextView) convertView.findViewById(R.id.message_list_context);
            holder.time = (TextView) convertView.findViewById(R.id.message_list_time);
            holder.num = (TextView) convertView.findViewById(R.id.message_list_num);
            convertView.setTag(holder);
        } else {
            holder = (MessageListViewHolder) convertView.getTag();
        }
        BaseMessage message= messages.get(position);
        holder.caption.setText(message.get_caption());
        holder.context.setText(message.getContext());
        holder.time.setText(MessageTimeUtils.formatTime(message.getDate()));
        // The badge shows only for a positive count. Hiding it otherwise also removes a badge left
        // on a recycled row.
        if (message.get_num() > 0) {
            holder.num.setVisibility(View.VISIBLE);
            holder.num.setText(message.get_num() + "");
        } else {
            holder.num.setVisibility(View.GONE);
        }
        setIconForType(holder.icon, message);

        return convertView;
    }

    /**
     * Every branch sets an image, so a recycled row never keeps the previous row's icon.
     */
    private void setIconForType(ImageView icon, BaseMessage message) {
        switch (message.getTransferType()) {
            case 3:
                icon.setImageResource(R.drawable.icon_message_appointment);
                break;
            case 4:
                icon.setImageResource(R.drawable.icon_message_case);
                break;
            // Types 5, 7 and 12 share the consult icon.
            case 7:
            case 12:
            case 5:
                icon.setImageResource(R.drawable.icon_message_consult);
                break;
            case 17:
                // The placeholder is set first, and the head image loads over it only when a URL
                // exists.
                String urlHead = message.getHeadImageUrl();
                icon.setImageResource(R.drawable.doctor_photo);
                if (urlHead != null)
                    imageLoader.displayImage(ImageUrlUtils.getImageUrl(
                            urlHead), icon);
                else
                    icon.setImageResource(R.drawable.doctor_photo);
                break;
            case 15:
            case 16:
            case 18:
            case 20:
                icon.setImageResource(R.drawable.icon_message_video_consult);
                break;
            case 6:
                icon.setImageResource(R.drawable.icon_message_doctor_apply);
                break;
            case 13:
                icon.setImageResource(R.drawable.icon_message_before_consult);
                break;
            case 19:
                icon.setImageResource(R.drawable.message_weiyi_icon);
                break;
            default:
                icon.setImageResource(R.drawable.icon_message_common);
                break;
        }
    }
}
