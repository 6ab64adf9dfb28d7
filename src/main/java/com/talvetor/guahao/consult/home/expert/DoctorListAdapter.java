/*
 * Binds brief doctor records to recycled list rows: photo, team name, title, hospital and
 * department, score, order count, a specialty line and three consult-type price slots. getView
 * inflates the row and caches its views in a DoctorViewHolder once. bindDoctor then sets or hides
 * each of those views on every bind, so values from a recycled row are replaced or hidden. The
 * showStatus flag, fixed at construction, picks for each row between a remaining-places status
 * label and a badge icon taken from the consult price list.
 */
package com.talvetor.guahao.consult.home.expert;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity;
import com.talvetor.guahao.appointment.doctor.DoctorBriefEntity.PriceEntity;
import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.ImageOptions;
import com.talvetor.guahao.common.utils.ImageUrlUtils;
import com.talvetor.guahao.message.TextFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class DoctorListAdapter extends BaseListAdapter<DoctorBriefEntity> {
    /**
     * When true, rows show the status label built from the volunteer counts; when false, they show
     * the badge image instead.
     */
    private boolean showStatus;
    private Resources resources;

    public DoctorListAdapter(Activity activity, List<DoctorBriefEntity> doctors, boolean showStatus) {
        super(activity, doctors);
        this.showStatus = showStatus;
        this.resources = activity.getResources();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DoctorViewHolder holder;
        // Only a fresh row inflates the layout and looks up its views; a recycled row gets its
        // holder back from the tag.
        if (convertView == null) {
            holder = new DoctorViewHolder(this);
            convertView = this.inflater.inflate(R.layout.consult_expert_list_adapter_item_guahao, null);
            this.bindViews(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (DoctorViewHolder) convertView.getTag();
        }

        this.bindDoctor(this.items.get(position), holder);
        return convertView;
    }

    private void bindViews(View view, DoctorViewHolder holder) {
        holder.photoView = (ImageView) view.findViewById(R.id.doctor_list_item_doctor_photo);
        holder.groupNameView = (TextView) view.findViewById(R.id.doctor_list_item_expertgroup_name);
        holder.nameView = (TextView) view.findViewById(R.id.doctor_list_item_doctor_name);
        holder.technicalView = (TextView) view.findViewById(R.id.doctor_list_item_doctor_technical);
        holder.hospitalView = (TextView) view.findViewById(R.id.doctor_list_item_doctor_hospital);
        holder.scoreView = (TextView) view.findViewById(R.id.doctor_list_item_doctor_score);
        holder.consultCountView = (TextView) view.findViewById(R.id.doctor_list_item_doctor_consult_count);
        holder.featureView = (TextView) view.findViewById(R.id.doctor_list_item_doctor_feature);
        holder.statusView = (TextView) view.findViewById(R.id.doctor_list_item_status);
        holder.statusIconView = (ImageView) view.findViewById(R.id.doctor_list_item_status_img);
        holder.imageConsultView = (TextView) view.findViewById(R.id.doctor_list_item_consult_image);
        holder.phoneConsultView = (TextView) view.findViewById(R.id.doctor_list_item_consult_phone);
        holder.videoConsultView = (TextView) view.findViewById(R.id.doctor_list_item_consult_video);
    }

    private void bindDoctor(DoctorBriefEntity doctor, DoctorViewHolder holder) {
        // The default head image is set first, so a recycled row drops the previous doctor's photo
        // and keeps the default whenever the loader does not replace it.
        holder.photoView.setImageResource(R.drawable.doctor_head_default_round);
        com.image.loader.ImageLoader.getInstance(this.activity).displayImage(ImageUrlUtils.getImageUrl(doctor.getDoctorPhoto()), holder.photoView, ImageOptions.getDisplayOptions(this.activity));
        if (!TextFormatUtils.isEmpty(doctor.getTeamName())) {
            holder.groupNameView.setVisibility(View.VISIBLE);
            holder.groupNameView.setText(doctor.getTeamName());
        } else {
            // INVISIBLE rather than GONE keeps the team name's space in the layout, so the other
            // row views do not shift.
            holder.groupNameView.setVisibility(View.INVISIBLE);
        }

        holder.nameView.setText(doctor.getDoctorName());
        holder.technicalView.setText(doctor.getTechnicalTitle());
        // The two names are joined with one space; a null part prints as the text null, as Java
        // string concatenation does.
        holder.hospitalView.setText(doctor.getHospitalName() + " " + doctor.getDepartmentName());
        if (this.showStatus) {
            holder.statusView.setVisibility(View.VISIBLE);
            holder.statusIconView.setVisibility(View.GONE);
            this.setStatusText(doctor.getVolunteerRemainCount(), doctor.getVolunteerThreshold(), holder.statusView);
        } else {
            holder.statusView.setVisibility(View.GONE);
            holder.statusIconView.setVisibility(View.VISIBLE);
            this.loadBadgeImage(doctor.getConsultDetailList(), holder.statusIconView);
        }

        // The score string goes through the price formatter, which enlarges its integer part.
        this.setPriceText(doctor.getScore(), holder.scoreView);
        int consultCount = 0;
        // Any exception from the getter leaves the count at 0 instead of failing the whole row
        // bind.
        try {
            consultCount = doctor.getTotalOrderCount();
        } catch (Exception ignored) {
            ;
        }

        this.setConsultCount(consultCount, holder.consultCountView);
        String skill = doctor.getFeature();
        // Null and empty both hide the line; otherwise the skill fills the doctor_list_skilled
        // format string.
        if (skill != null && !"".equals(skill)) {
            holder.featureView.setVisibility(View.VISIBLE);
            holder.featureView.setText(this.resources.getString(R.string.doctor_list_skilled, new Object[]{skill}));
        } else {
            holder.featureView.setVisibility(View.GONE);
        }

        this.setConsultPrices(holder, doctor.getConsultDetailList());
    }

    // Shows the integer part in a larger font than the fraction.
    private void setPriceText(String value, TextView view) {
        String integerPart;
        // Splits at the first dot. For example, 4.85 gives integer 4 and fraction 85, shown as a
        // big 4 followed by .85. A value with no dot, such as 5, gets fraction 0 and shows as 5.0.
        // A null value throws on contains.
        if (value.contains(".")) {
            int dotIndex = value.indexOf(".");
            integerPart = "" + value.substring(0, dotIndex);
            value = value.substring(dotIndex + 1);
        } else {
            integerPart = value;
            value = "0";
        }

        view.setText(Html.fromHtml("<font><big>" + integerPart + "</big>." + value + "</font>"));
    }

    private void setConsultCount(int count, TextView view) {
        // Below 10000 the count shows as a plain number, such as 9999. From 10000 up it is divided
        // by 10000 as a float, so 25000 becomes 2.5, and is then formatted by the
        // doctor_list_item_order_count string.
        if (count < 10000) {
            view.setText(count + "");
        } else {
            float tenThousands = (float) count / 10000.0F;
            view.setText(this.resources.getString(R.string.doctor_list_item_order_count, new Object[]{Float.valueOf(tenThousands)}));
        }

    }

    private void setStatusText(int remain, int limit, TextView view) {
        // There are three cases. If remain is above limit, the label is hidden (remain 6, limit
        // 5). If remain is from 1 up to limit, the remaining count is shown with orange text and
        // frame (remain 3, limit 5). If remain is 0 or below, the other fixed text is shown with
        // gray text and frame.
        if (remain > limit) {
            view.setVisibility(View.GONE);
        } else if (remain > 0) {
            view.setVisibility(View.VISIBLE);
            view.setText("仅剩" + remain + "名");
            view.setTextColor(this.resources.getColor(R.color.common_orange_light_guahao));
            view.setBackgroundResource(R.drawable.shape_corner_whitesolid_orangeframe);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText("义诊已满");
            view.setTextColor(this.resources.getColor(R.color.text_color_gray_light));
            view.setBackgroundResource(R.drawable.shape_corner_whitesolid_grayframe);
        }

    }

    private void loadBadgeImage(List<PriceEntity> prices, ImageView imageView) {
        // Cleared to transparent first, so a recycled row loses the previous doctor's badge when
        // no icon is found.
        imageView.setImageResource(R.color.common_transparent_guahao);
        String iconUrl = null;
        if (prices != null && prices.size() > 0) {
            // first consult type, in the order 0, 1, 2, that has an icon
            int[] types = new int[]{0, 1, 2};

            // The assignment inside the condition stops the loop at the first type whose icon URL
            // is non-empty. If type 0 exists but its URL is empty, type 1 is tried next. When
            // nothing matches, iconUrl is left holding the type 2 lookup result, which is null or
            // empty.
            for (int index = 0; index < types.length && TextFormatUtils.isEmpty(iconUrl = this.findPriceByType(prices, types[index])); ++index) {
                ;
            }
        }

        if (!TextFormatUtils.isEmpty(iconUrl)) {
            com.image.loader.ImageLoader.getInstance(this.activity).displayImage(iconUrl, imageView);
        }

    }

    private String findPriceByType(List<PriceEntity> prices, int type) {
        // A linear scan that returns the icon URL of the first entry with this consult type, so
        // any later entry of the same type is never consulted. It returns null when no entry
        // matches.
        for (int index = 0; index < prices.size(); ++index) {
            if (prices.get(index).getConsultType() == type) {
                return prices.get(index).getIconUrl();
            }
        }

        return null;
    }

    private void setConsultPrices(DoctorViewHolder holder, List<PriceEntity> prices) {
        // Each slot is first reset to its closed icon and fixed text. Slots without a matching
        // price entry therefore keep the closed look, even on recycled rows.
        Drawable drawable = this.resources.getDrawable(R.drawable.icon_doctor_consult_image_close);
        // Compound drawables need explicit bounds; here the drawable's minimum size is used.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.imageConsultView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
        holder.imageConsultView.setText("未开通");
        drawable = this.resources.getDrawable(R.drawable.icon_doctor_consult_phone_close);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.phoneConsultView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
        holder.phoneConsultView.setText("未开通");
        drawable = this.resources.getDrawable(R.drawable.icon_doctor_consult_video_close);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.videoConsultView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
        holder.videoConsultView.setText("未开通");
        if (prices != null && prices.size() > 0) {
            // Each entry opens the slot for its type: 0 for image, 1 for phone, 2 for video. Other
            // types are skipped, and a repeated type overwrites the price shown by an earlier
            // entry.
            for (int index = 0; index < prices.size(); ++index) {
                int type = prices.get(index).getConsultType();
                String price = prices.get(index).getPrice();

                switch (type) {
                    case 0:
                        drawable = this.resources.getDrawable(R.drawable.icon_doctor_consult_image_open);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.imageConsultView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                        // The price string is shown as given, followed by the unit character.
                        holder.imageConsultView.setText(price + "元");
                        break;
                    case 1:
                        drawable = this.resources.getDrawable(R.drawable.icon_doctor_consult_phone_open);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.phoneConsultView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                        holder.phoneConsultView.setText(price + "元");
                        break;
                    case 2:
                        drawable = this.resources.getDrawable(R.drawable.icon_doctor_consult_video_open);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.videoConsultView.setCompoundDrawables(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
                        holder.videoConsultView.setText(price + "元");
                        break;
                    default:
                        break;
                }
            }
        }

    }
}
