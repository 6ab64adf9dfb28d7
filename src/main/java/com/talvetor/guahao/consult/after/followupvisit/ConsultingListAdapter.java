/*
 * Renders consult messages as chat rows. Each row shows its body through a ChatItemView, a time
 * label and, for any user type other than 0, the doctor photo, which opens the doctor home page.
 * Labels come from buildTimeLabels into a list parallel to items, so that method must run again
 * after items change; rows past the end of that list show the raw date. Binding also attaches an
 * AudioPlayCallback, so opening a message's audio is saved.
 */
package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.utils.DateUtils;
import com.talvetor.guahao.consult.base.ChatItemView;
import com.talvetor.guahao.consult.base.ConsultHistoryListener;
import com.talvetor.guahao.dao.ConsultHistoryMessage;
import com.talvetor.guahao.doctor.home.DoctorHomeActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsultingListAdapter extends BaseListAdapter<ConsultHistoryMessage> implements View.OnClickListener {
    /**
     * Holds one label per position; an empty string hides that row's time view.
     */
    private List<String> timeLabels = new ArrayList<String>();
    private String photoUrl;
    private String doctorId;
    private com.image.loader.ImageLoader imageLoader;
    private ConsultHistoryListener messageListener;

    public ConsultingListAdapter(Activity activity, List<ConsultHistoryMessage> list, String photoUrl,
                                 String doctorId, ConsultHistoryListener messageListener) {
        super(activity, list);
        this.photoUrl = photoUrl;
        this.doctorId = doctorId;
        this.imageLoader = com.image.loader.ImageLoader.getInstance(activity);
        this.messageListener = messageListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ConsultingViewHolder holder;
        if (convertView == null) {
            holder = new ConsultingViewHolder(this);
            convertView = inflater.inflate(R.layout.item_consulting_list, null);
            holder.chatView = (ChatItemView) convertView.findViewById(R.id.item_consulting_chat_view);
            holder.timeView = (TextView) convertView.findViewById(R.id.item_consulting_time_tv);
            holder.photoView = (ImageView) convertView.findViewById(R.id.item_consulting_photo_iv);
            holder.container = convertView.findViewById(R.id.doct_brief_photo_layout);
            convertView.setTag(holder);
        }

        holder = (ConsultingViewHolder) convertView.getTag();
        ConsultHistoryMessage item = items.get(position);
        bindMessage(holder, item);

        // Positions without a label, such as before buildTimeLabels has run or after items grew,
        // show the message's raw date string instead.
        if (timeLabels.size() > position) {
            if (timeLabels.get(position).equals("")) {
                holder.timeView.setVisibility(View.GONE);
            } else {
                holder.timeView.setVisibility(View.VISIBLE);
                holder.timeView.setText(timeLabels.get(position));
            }
        } else {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(item.get_date());
        }

        // User type 0 hides the photo area; every other type shows the photo and makes the area
        // clickable.
        if (item.get_userType() == 0) {
            holder.container.setVisibility(View.GONE);
        } else {
            holder.container.setVisibility(View.VISIBLE);

            imageLoader.displayImage(ImageUrlUtils.getImageUrl(photoUrl), holder.photoView);
            holder.container.setOnClickListener(this);
        }

        return convertView;
    }

    private void bindMessage(ConsultingViewHolder holder, ConsultHistoryMessage message) {
        String text = message.get_text();
        // Stays null when the message has no image string; otherwise a comma list such as
        // "a.jpg,b.jpg" becomes two paths.
        ArrayList<String> imagePaths = null;
        if (message.get_image() != null && !message.get_image().equals("")) {
            imagePaths = new ArrayList<String>();
            imagePaths.addAll(Arrays.asList(message.get_image().split(",")));
        }
        String audioPath = message.get_audio();

        // A new callback is attached on every bind. Read state comes from audio state 1, the value
        // that callback saves once the audio is opened.
        message.setListener(new AudioPlayCallback(this, message));
        message.setRead(message.get_audioState() == 1);

        holder.chatView.setMessage(text, imagePaths, audioPath,
                (message.get_userType() == 0), message, messageListener);
    }

    /**
     * The reference date is taken from the last message before any formatting. For messages m0, m1
     * and m2, the loop first puts formatChatTime(m1) at the front, then formatChatTime(m0). Then
     * formatFirstChatTime(m0) goes in front, giving labels for positions 0, 1 and 2. An empty
     * items list leaves timeLabels empty, so getView falls back to raw dates.
     */
    public void buildTimeLabels(){
        timeLabels.clear();
        if(items.size()>0){
            String lastTime;
            DateUtils.initReferenceDate(items.get(items.size()-1).get_date());

            //第p条的标签取自第p-1条消息的时间
            for(int i=items.size()-1;i>0;i--){
                ConsultHistoryMessage message = items.get(i-1);
                lastTime = DateUtils.formatChatTime(message.get_date());
                timeLabels.add(0,lastTime);
            }

            //第一条消息单独生成标签
            ConsultHistoryMessage message = items.get(0);
            lastTime = DateUtils.formatFirstChatTime(message.get_date());
            timeLabels.add(0,lastTime);
        }
    }

    /**
     * Only the photo area's click is handled. It opens the doctor home page only when a doctor id
     * was given.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doct_brief_photo_layout:
                if (doctorId != null) {
                    activity.startActivity(DoctorHomeActivity.createIntent(activity, doctorId));
                }
                break;
        }
    }
}
