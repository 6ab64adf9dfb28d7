/*
 * Binds WeiYiMessage entries to list rows and picks a layout by message type: types 2 and 3 show a
 * banner image with title, content and time, while type 4 shows a block of consult details.
 * getView reuses row views through WeiyiViewHolder, sizes the image from a width computed once in
 * the constructor, then hands the row to one bind method. Each bound row gets a new
 * WeiyiItemClickListener carrying that row's message, and the listener reaches back through the
 * package-visible activity field.
 */
package com.talvetor.guahao.message;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.utils.MessageTimeUtils;
import com.talvetor.guahao.dao.WeiYiMessage;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

import com.image.loader.ImageLoader;

public class WeiyiMessageAdapter extends BaseAdapter {

    /**
     * Shared with MessageWeiyiActivity, which appends pages to it; getCount and getView read it
     * directly.
     */
    private List<WeiYiMessage> messages;

    private ServerStub apiService;

    /**
     * Package-visible so WeiyiItemClickListener can start activities from it.
     */
    Activity activity;

    /**
     * Screen width minus 48 dp, in pixels; each row's image height is half of it.
     */
    private int itemWidth;

    private Resources resources;



    public WeiyiMessageAdapter(Activity activity, List<WeiYiMessage> messages, ServerStub service) {
        this.activity = activity;
        this.apiService = service;
        this.messages = messages;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay()
                .getMetrics(displayMetrics);
        // Example: a screen 1080 px wide at density 3 gives 1080 - 144 = 936, so images are 468 px
        // tall.
        this.itemWidth = displayMetrics.widthPixels
                - dipToPx(activity, 48);
        resources = activity.getResources();
    }


    @Override
    public int getCount() {
        return messages.size();
    }

    /**
     * Returns null for every position; getView takes rows from messages by index instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeiyiViewHolder holder = null;
        // A null convertView means there is no row to reuse, so the layout is inflated, each child
        // view is found once and the holder is stored as the view's tag; otherwise the tag gives
        // back those views.
        if (convertView == null) {
            holder = new WeiyiViewHolder(this);
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.weiyi_message_list_item, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.time = (TextView) convertView.findViewById(R.id.tv_msg_time);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.action = (TextView) convertView.findViewById(R.id.tv_action);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_message);
            holder.parentLayout = (LinearLayout) convertView.findViewById(R.id.ll_parent);
            holder.phoneInfoContext = (TextView) convertView.findViewById(R.id.info_context);
            holder.doctorInfo = (TextView) convertView.findViewById(R.id.info_doctor);
            holder.priceInfo = (TextView) convertView.findViewById(R.id.info_price);
            holder.timeInfo = (TextView) convertView.findViewById(R.id.info_time);
            holder.nameInfo = (TextView) convertView.findViewById(R.id.info_name);
            holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.weiyi_message_image);
            holder.infoLayout = (LinearLayout) convertView.findViewById(R.id.weiyi_message_info);
            convertView.setTag(holder);
        } else {
            holder = (WeiyiViewHolder) convertView
                    .getTag();
        }
        holder.parentLayout
                .setBackgroundResource(R.drawable.consult_message_item_bg);

        // Height is reapplied on each bind so every image keeps a 2:1 width-to-height ratio
        // against itemWidth.
        int height = itemWidth / 2;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.icon.getLayoutParams();
        params.height = height;
        holder.icon.setLayoutParams(params);

        WeiYiMessage message = messages.get(position);
        // Clears any image left from a recycled row before the loader sets a new one.
        holder.icon.setImageResource(R.drawable.transparent);

        // Each branch shows one of imageLayout and infoLayout and hides the other, because a
        // recycled view may come from a row of another type.
        if (message.get_messageype() == 3) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.infoLayout.setVisibility(View.GONE);
            bindAppointmentItem(holder, message, position);
        } else if (message.get_messageype() == 2) {
            holder.imageLayout.setVisibility(View.VISIBLE);
            holder.infoLayout.setVisibility(View.GONE);
            bindConsultItem(holder, message, position);
        } else if (message.get_messageype() == 4) {
            holder.infoLayout.setVisibility(View.VISIBLE);
            holder.imageLayout.setVisibility(View.GONE);
            bindPhoneItem(holder, message, position);
        }

        // A new listener on each bind ties the click to the message now at this position, not the
        // one the recycled view held before.
        convertView.setOnClickListener(new WeiyiItemClickListener(this, message));

        return convertView;
    }

    /**
     * Fills an image row for type 3 by loading the image into icon and setting title, content and
     * action text. Blank content is set to an empty string so a recycled row does not keep old
     * text, and time is formatted by MessageTimeUtils or hidden when missing.
     */
    private void bindAppointmentItem(WeiyiViewHolder holder, WeiYiMessage message, int position) {

        ImageLoader.getInstance(activity).displayFullImage(message.get_imageUrl(),
                holder.icon);

        holder.title.setText(message.get_title());

        holder.action.setText("联系客服");

        if (!TextFormatUtils.isEmpty(message.get_content())) {
            holder.content.setText(message.get_content());
        } else {
            holder.content.setText("");
        }

        if (!TextFormatUtils.isEmpty(message.get_time())) {
            holder.time.setText(MessageTimeUtils.formatTime(message.get_time()));
        } else {
            holder.time.setVisibility(View.GONE);
        }

    }

    /**
     * Works like the type 3 binding but uses a different action label.
     */
    private void bindConsultItem(WeiyiViewHolder holder, WeiYiMessage message, int position) {

        ImageLoader.getInstance(activity).displayFullImage(message.get_imageUrl(),
                holder.icon);

        holder.title.setText(message.get_title());

        holder.action.setText("查看详情");

        if (!TextFormatUtils.isEmpty(message.get_content())) {
            holder.content.setText(message.get_content());
        } else {
            holder.content.setText("");
        }

        if (!TextFormatUtils.isEmpty(message.get_time())) {
            holder.time.setText(MessageTimeUtils.formatTime(message.get_time()));
        } else {
            holder.time.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the details block for type 4 without loading an image; each detail line comes from a
     * format string resource with one message value inserted.
     */
    private void bindPhoneItem(WeiyiViewHolder holder, WeiYiMessage message, int position) {
        holder.title.setText(message.get_title());

        holder.action.setText("查看详情");

        if (!TextFormatUtils.isEmpty(message.get_content())) {
            holder.content.setText(message.get_content());
        } else {
            holder.content.setText("");
        }

        holder.phoneInfoContext.setText(R.string.weiyi_phone_info_context);
        holder.doctorInfo.setText(resources.getString(R.string.weiyi_info_doctor, message.get_consultDoctor()));
        holder.priceInfo.setText(resources.getString(R.string.weiyi_info_price, message.get_consultPrice()));
        holder.timeInfo.setText(resources.getString(R.string.weiyi_info_time, message.get_consultTime()));
        holder.nameInfo.setText(resources.getString(R.string.weiyi_info_name, message.get_consultname()));
        if (!TextFormatUtils.isEmpty(message.get_time())) {
            holder.time.setText(MessageTimeUtils.formatTime(message.get_time()));
        } else {
            holder.time.setVisibility(View.GONE);
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel: 5 dp at density 1.5 is 7.5 + 0.5
     * = 8.0, giving 8 instead of 7.
     */
    private int dipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((float) dip * density + 0.5F);
    }
}
