/*
 * Binds consultation records to list rows, showing the doctor, time, content, a status label and
 * action buttons chosen by order status, consult type and comment status. getView recycles rows
 * through a ViewHolder, treats a trailing null item as a shared load-more footer, and hands each
 * real row to bindStatus. Button taps come back through onClick by the row position stored in each
 * button's tag, while the phone-entry button carries the consult id and its own listener.
 * Countdown state lives in three maps keyed by consult id (remaining value, one Timer, the
 * TextView registered for it), and setRemainingTime updates it and rebinds.
 */
package com.talvetor.guahao.personal.me;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseFragment;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.enums.Gender;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.consult.before.expert.phone.ConfirmOrderTask;
import com.talvetor.guahao.consult.before.expert.phone.ConsultStatusTask;
import com.talvetor.guahao.consult.before.expert.phone.SubmitReasonTask;
import com.talvetor.guahao.doctor.apply.phone.DoctorPhoneCompleteOrderActivity;
import com.talvetor.guahao.doctor.home.ConsultCommentAddActivity;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

/**
 * Acts as its own click listener for the cancel, complete, recommend and delete buttons, and the
 * same instance is passed into the helper listeners, tasks and callbacks it creates.
 */
public class ConsultListAdapter extends BaseListAdapter<ConsultEntity> implements View.OnClickListener {
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Footer row inflated once and returned for the trailing null item; it carries no ViewHolder
     * tag, so getView never reuses it as a normal row.
     */
    private View moreView;
    DateRefreshListener listener;

    /**
     * Remaining countdown value per consult id; bindStatus treats a missing or non-positive entry
     * as no countdown running.
     */
    HashMap<Long, Long> remainingTimes = new HashMap<>();
    /**
     * bindStatus creates a Timer only when the id has no entry here, so rebinding a row does not
     * start a second one; startCountdown also registers one here.
     */
    HashMap<Long, Timer> countdownTimers = new HashMap<>();

    /**
     * Row TextView recorded for a consult each time a Timer is created for that id.
     */
    HashMap<Long, TextView> countdownViews = new HashMap<>();

    /**
     * Result target for the complete-order and phone-comment screens, so request codes 25 and 26
     * return to the fragment rather than the activity.
     */
    private BaseFragment fragment;

    public void setListener(DateRefreshListener listener) {
        this.listener = listener;
    }

    public ConsultListAdapter(Activity context, List<ConsultEntity> items, BaseFragment f) {
        super(context, items);
        this.activity = context;
        this.inflater = LayoutInflater.from(context);
        fragment = f;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // The footer check runs before any binding because the code below reads fields of the
        // item, which is null for the footer.
        if (position == items.size() - 1 && getItem(position) == null) {
            if (moreView == null) {
                moreView = inflater.inflate(R.layout.more_cell, parent, false);
            }
            return moreView;
        } else if (view != null && view != moreView) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.my_consult_list_item, null);
            holder = new ViewHolder(this);
            view.setTag(holder);

            holder.statusIcon = (ImageView) view.findViewById(R.id.order_isread_iv);

            holder.doctorPhotoView = (ImageView) view.findViewById(R.id.doctor_photo_iv);
            holder.doctorNameText = (TextView) view.findViewById(R.id.doctor_name);
            holder.deptView = (TextView) view.findViewById(R.id.dept_title);
            holder.timeText = (TextView) view.findViewById(R.id.time);
            holder.orderStatusText = (TextView) view.findViewById(R.id.order_status);
            holder.cancelButton = (TextView) view.findViewById(R.id.button_cancel_consult);
            holder.deleteButton = (TextView) view.findViewById(R.id.button_delete_consult);
            holder.recommendButton = (TextView) view.findViewById(R.id.button_recommend);
            holder.wanshanButton = (TextView) view.findViewById(R.id.button_wanshan);
            holder.countdownText = (TextView) view.findViewById(R.id.button_phone_to_consult);
            holder.actionLayout = (RelativeLayout) view.findViewById(R.id.btns);
            holder.contentView = (TextView) view.findViewById(R.id.tv_content);
            holder.rootView = view.findViewById(R.id.line_top);
            holder.typeIcon = (ImageView) view.findViewById(R.id.iv_icon);
        }

        // The top divider is hidden only for the first row.
        if (position != 0) {
            holder.rootView.setVisibility(View.VISIBLE);
        } else {
            holder.rootView.setVisibility(View.GONE);
        }
        ConsultEntity item = items.get(position);

        // consultObject 0 shows a fixed general-practitioner label and icon and hides the
        // department; 1 shows the doctor's name with a default head; any other value leaves what
        // the recycled row last showed.
        switch (item.getConsultObject()) {
            case 0:
                holder.doctorNameText.setText("全科医生");
                holder.deptView.setVisibility(View.INVISIBLE);
                holder.doctorPhotoView.setImageResource(R.drawable.icon_general_practitioner_round);
                break;
            case 1:
                holder.doctorNameText.setText(item.getDoctorName());
                holder.deptView.setVisibility(View.VISIBLE);
                holder.doctorPhotoView.setImageResource(R.drawable.doctor_head_default_round);
                break;
            default:
                break;
        }

        if (item.getPatientRead() == 0) {
            holder.statusIcon.setVisibility(View.VISIBLE);
        } else {
            holder.statusIcon.setVisibility(View.GONE);
        }

        // Runs for both consultObject cases, so a photo URL is requested even for
        // general-practitioner rows.
        com.image.loader.ImageLoader.getInstance(activity).displayImage(ImageUrlUtils.getImageUrl(item.getDoctorHeadPhoto()),
                holder.doctorPhotoView, ImageOptions.getDisplayOptions(activity));

        // Phone consults (type 1) show their start time; every other type shows the order time.
        if (item.getConsultType() != 1) {
            holder.timeText.setText(formatTime(item.getOrderTime()));
        } else {
            holder.timeText.setText(formatTime(item.getStartTime()));
        }

        holder.contentView.setText(item.getContent());

        holder.deptView.setText(item.getHospDeptName() + "");

        bindStatus(holder, item);

        // Buttons handled by onClick carry the row position, which onClick casts to Integer; the
        // countdown button carries the consult id instead, which is why it gets an
        // ActionClickListener rather than this adapter.
        holder.cancelButton.setTag(position);
        holder.wanshanButton.setTag(position);
        holder.recommendButton.setTag(position);
        holder.countdownText.setTag(item.getConsultId());
        holder.deleteButton.setTag(position);

        holder.cancelButton.setOnClickListener(this);
        holder.wanshanButton.setOnClickListener(this);
        holder.recommendButton.setOnClickListener(this);
        holder.countdownText.setOnClickListener(new ActionClickListener(this, holder));
        holder.deleteButton.setOnClickListener(this);

        return view;
    }

    /**
     * Turns a yyyy-MM-dd HH:mm string into MM.dd HH:mm, dropping the year and joining month and
     * day with a dot; if parsing fails the trace is printed and an empty string is returned.
     */
    private CharSequence formatTime(String orderTime) {
        SimpleDateFormat format = new SimpleDateFormat("MM.dd HH:mm");

        SimpleDateFormat inFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm");
        String result = "";
        try {
            result = format.format(inFormat.parse(orderTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * All five buttons are hidden first because rows are recycled, so each status case only has to
     * turn on its own buttons before the label text is set at the end.
     */
    private void bindStatus(ViewHolder view, ConsultEntity item) {
        view.cancelButton.setVisibility(View.GONE);
        view.wanshanButton.setVisibility(View.GONE);
        view.recommendButton.setVisibility(View.GONE);
        view.countdownText.setVisibility(View.GONE);
        view.deleteButton.setVisibility(View.GONE);

        setTypeIcon(view.typeIcon, item.getConsultType());

        String status = "";
        int consultType = item.getConsultType();
        // Going by the labels, 0 is replied or consulting, 1 awaiting reply or awaiting consult, 2
        // completed and 3 closed; any other value leaves the label empty.
        switch (item.getOrderStatus()) {
            case 0:
                if (consultType == 0) {
                    status = "已回复";
                } else {
                    status = "咨询中";
                }
                view.orderStatusText.setTextColor(activity.getResources().getColor(R.color.he_green_color));
                // Only phone consults in status 0 get the entry button, showing either a running
                // countdown or the entry label.
                if (consultType == 1) {
                    view.countdownText.setVisibility(View.VISIBLE);
                    view.orderStatusText.setTextColor(activity.getResources().getColor(R.color.he_green_color));

                    // remaining countdown for this consult, -1 if none is known
                    long remainingTime = -1;
                    // get returns null for an unknown id and unboxing it throws, which the catch
                    // absorbs, so remainingTime stays -1.
                    try {
                        remainingTime = remainingTimes.get(item.getConsultId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // A positive value, say 12, disables the button and shows 12 in the entry-time
                    // text; 0 or -1 re-enables it with the entry label.
                    if (remainingTime > 0) {
                        view.countdownText.setEnabled(false);
                        view.countdownText.setText(activity.getString(R.string.phone_consult_entry_time, "" + remainingTime));

                        long id = item.getConsultId();

                        // to avoid creating multiple timers
                        Timer timer = countdownTimers.get(id);
                        // getView runs again on every rebind, so a Timer is created only when the
                        // id has none; its task runs at once and then every 1000 ms.
                        if (timer == null) {
                            timer = new Timer();
                            countdownViews.put(id, view.countdownText);
                            countdownTimers.put(id, timer);
                            timer.schedule(new CountdownTask(this, timer, id), 0, 1000);
                        }
                    } else {
                        view.countdownText.setEnabled(true);
                        view.countdownText.setText(activity.getString(R.string.phone_consult_list_entry));
                    }

                }
                break;
            case 1:
                if (consultType == 0) {
                    status = "待回复";
                } else {
                    status = "待咨询";
                }

                view.orderStatusText.setTextColor(activity.getResources().getColor(R.color.he_green_color));
                // For phone consults awaiting consult the complete-info button always shows, and
                // cancel shows only when the content text is non-empty.
                if (consultType == 1) {
                    view.wanshanButton.setVisibility(View.VISIBLE);
                    if (TextFormatUtils.isEmpty(item.getContent())) {
                        view.cancelButton.setVisibility(View.GONE);
                    } else {
                        view.cancelButton.setVisibility(View.VISIBLE);
                    }
                }
                break;

            // Closed consults offer only delete.
            case 3:
                status = "咨询关闭";
                view.orderStatusText.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
                view.deleteButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                status = "咨询完成";
                view.orderStatusText.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
                // Completed consults take their buttons from the comment status.
                showActionButton(item.getCommentStatus(), view);

                break;
        }

        view.orderStatusText.setText(status);

    }

    /**
     * Comment status 1 shows the recommend button, 2 the delete button, and 0 or any other value
     * neither; case 2 falls through to default, and every branch returns an empty string.
     */
    private String showActionButton(int commentStatus, ViewHolder view) {
        switch (commentStatus) {
            case 0:
                return "";
            case 1:
                view.recommendButton.setVisibility(View.VISIBLE);
                return "";
            case 2:
                view.deleteButton.setVisibility(View.VISIBLE);
            default:
                return "";
        }
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an Integer row position may use this listener, and that position
        // must still index the same item in items.
        int position = (Integer) v.getTag();
        ConsultEntity item = items.get(position);

        switch (v.getId()) {
            case R.id.button_cancel_consult:
                confirmCancel(item.getConsultId(), position);
                break;
            case R.id.button_wanshan:
                // Only phone consults open the completion screen, passing patient name, gender
                // label, age, consult id, disease name and the value 2; image and video types do
                // nothing here.
                if (item.getConsultType() == 0) {
                    // image
                } else if (item.getConsultType() == 1) {
                    // phone
                    Intent intent = DoctorPhoneCompleteOrderActivity.createIntent(activity,
                            item.getPatientName(),
                            Gender.fromValue(item.getPatientSex()).getLabel(),
                            item.getPatientAge(),
                            item.getConsultId(),
                            item.getDiseaseName(), 2);
                    // Launched from the fragment with request code 25 so the fragment receives the
                    // result.
                    fragment.startActivityForResult(intent, 25);

                } else if (item.getConsultType() == 2) {
                    // video
                }
                break;
            case R.id.button_recommend:
                // Each consult type opens the comment screen with a different last argument (2, 3
                // or 10); only phone consults go through the fragment for a result, with code 26.
                if (item.getConsultType() == 0) {
                    activity.startActivity(ConsultCommentAddActivity.createIntent(activity, "" + item.getConsultId(), 2));
                } else if (item.getConsultType() == 1) {
                    fragment.startActivityForResult(ConsultCommentAddActivity.createIntent(activity, "" + item.getConsultId(), 3),
                            26);
                } else if (item.getConsultType() == 2) {
                    activity.startActivity(ConsultCommentAddActivity.createIntent(activity, "" + item.getConsultId(), 10));
                }

                break;
            case R.id.button_delete_consult:
                confirmDelete(item.getConsultId(), position);
                break;
            default:
                break;
        }
    }

    /**
     * Returns 0 when the id has no entry, since unboxing the null from get throws and is caught;
     * bindStatus uses -1 for the same case, and both fail its greater-than-zero test.
     */
    public long getRemainingTime(long id) {
        long ret = 0;
        try {
            ret = remainingTimes.get(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Stores the value and rebinds all rows, so bindStatus reads it on the next getView.
     */
    public void setRemainingTime(long id, long value) {
        remainingTimes.put(id, value);
        notifyDataSetChanged();
    }

    /**
     * Positive button gets a ConfirmClickListener holding this adapter, the consult id and the row
     * position; negative gets a DismissClickListener.
     */
    private void confirmCancel(final long id, int position) {
        String title = activity
                .getString(R.string.phone_consult_order_cancel_hite_title);
        String msg = activity
                .getString(R.string.phone_consult_order_cancel_hite_msg);

        String ok = activity.getString(R.string.common_sure_guahao);
        String cancel = activity.getString(R.string.common_cancle_guahao);

        DialogHelper.show(activity,
                title,
                msg,
                ok, new ConfirmClickListener(this, id, position),
                cancel, new DismissClickListener(this));
    }

    /**
     * Starts a SubmitReasonTask for the consult with a null second argument and a RefreshCallback
     * bound to this adapter.
     */
    final void fetchConsultDetail(long id, int position) {
        new SubmitReasonTask(activity, id, null, new RefreshCallback(this)).execute();
    }

    /**
     * Delete confirmation without a title; positive runs DeleteClickListener with id and position,
     * negative CancelClickListener.
     */
    private void confirmDelete(final long id, int position) {
        String msg = activity
                .getString(R.string.phone_consult_order_delete_hite_msg);

        String ok = activity.getString(R.string.common_sure_guahao);
        String cancel = activity.getString(R.string.common_cancle_guahao);

        DialogHelper.show(activity, null, msg, ok,
                new DeleteClickListener(this, id, position),
                cancel, new CancelClickListener(this));
    }

    /**
     * Runs ConfirmOrderTask with the id as a string and a RemoveCallback that holds the row
     * position captured at call time.
     */
    final void loadConsultStatus(final long id, final int position) {
        new ConfirmOrderTask(activity, "" + id, new RemoveCallback(this, position)).execute();
    }

    /**
     * Starts a countdown at 30: disables the view, shows 30, registers view and Timer under the
     * id, ticks at once and then every 1000 ms, and runs ConsultStatusTask for the id; 30 is not
     * written into remainingTimes here.
     */
    void startCountdown(TextView v, long id) {
        v.setEnabled(false);
        v.setText(activity.getString(R.string.phone_consult_entry_time, "" + Integer.parseInt("30")));

        countdownViews.put(id, v);
        Timer timer = new Timer();
        countdownTimers.put(id, timer);
        timer.schedule(new CountdownTask(this, timer, id), 0, 1000);
        new ConsultStatusTask(activity, id, new EmptyCallback(this)).execute();
    }

    /**
     * Types 0, 1 and 2 map to image, phone and video icons; any other type leaves resId at 0, and
     * setBackgroundResource(0) clears the background.
     */
    private void setTypeIcon(ImageView view, int consultType) {
        int resId = 0;
        switch (consultType) {
            case 0:
                resId = R.drawable.icon_image;
                break;
            case 1:
                resId = R.drawable.icon_phone;
                break;
            case 2:
                resId = R.drawable.icon_video;
                break;
            default:
                break;

        }
        view.setBackgroundResource(resId);
    }

}
