/*
 * Builds the rows of a doctor's shift schedule for a BaseViewAdapter, one row per ShiftTable
 * entry. Each getView call inflates a fresh row and holder rather than reusing one. It fills in
 * date, clinic type, price and status, then styles the row by whether the shift is available.
 * setItems swaps the list and asks the base class to rebuild.
 */
package com.talvetor.guahao.doctor.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.talvetor.guahao.common.view.BaseViewAdapter;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class ScheduleAdapter extends BaseViewAdapter {
  protected List<ShiftTable> items;

  /**
   * items is assigned before initViews, and setItems assigns before refreshViews, because getCount
   * and getView read it.
   */
  public ScheduleAdapter(Context context, List<ShiftTable> items) {
    super(context);
    this.items = items;
    initViews();
  }

  public void setItems(List<ShiftTable> items) {
    this.items = items;
    refreshViews();
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public View getView(int position) {
    return createView(items.get(position), position);
  }

  private View createView(ShiftTable item, int position) {
    ScheduleViewHolder holder = new ScheduleViewHolder(this);
    View view = inflater.inflate(R.layout.gh_doct_schedule_item, null);
    holder.timeTv = (TextView) view.findViewById(R.id.doct_schedule_time);
    holder.clinicTypeTv = (TextView) view.findViewById(R.id.doct_schedule_clinic_type);
    holder.priceTv = (TextView) view.findViewById(R.id.doct_schedule_price);
    holder.statusTv = (TextView) view.findViewById(R.id.textStatus);

    // 最后一个item分割线置无
    if (items != null && position == items.size() - 1) {
      View divider = view.findViewById(R.id.schedule_underline);
      divider.setBackgroundDrawable(null);
    }

    // The text is the date, a space, then the weekday name and apm joined with no space.
    holder.timeTv.setText(DateFormatUtils.formatDate(item.getDate()) + " "
        + DateFormatUtils.getWeekDayName(item.getDate()) + item.getApm());
    holder.clinicTypeTv.setText(item.getClinicType());
    // A price of zero or less shows empty text instead of a fee.
    String price = item.getPrice() > 0 ? DateFormatUtils.formatFee(item.getPrice()) + "元"
        : "";
    holder.priceTv.setText(price);
    ShiftTable.Status status = item.getStatus();
    holder.statusTv.setText(status.getLabel());
    applyStatusStyle(holder, status);
    return view;
  }

  private void applyStatusStyle(ScheduleViewHolder holder, ShiftTable.Status status) {
    // Only AVAILABLE gets the available shape, blue time and white status text; any other status
    // uses the unavailable shape and light gray for both texts.
    int tvBg = status == ShiftTable.Status.AVAILABLE ? R.drawable.shape_schedule_rect_available
        : R.drawable.shape_schedule_rect_unavailable;
    int tvTimeColor = status == ShiftTable.Status.AVAILABLE ? context.getResources().getColor(
        R.color.doctor_schedule_blue) : context.getResources().getColor(R.color.text_color_gray_light);
    int tvStatusColor = status == ShiftTable.Status.AVAILABLE ? context.getResources().getColor(
        R.color.doctor_schedule_white) : context.getResources().getColor(R.color.text_color_gray_light);

    holder.timeTv.setTextColor(tvTimeColor);
    holder.statusTv.setBackgroundResource(tvBg);
    holder.statusTv.setTextColor(tvStatusColor);
  }
}
