/*
 * Fills each contact list row from a ContactEntity: name, gender label, age, a badge for the
 * user's own entry, and masked ID card and phone numbers. Rows are recycled through a
 * ContactViewHolder kept in the view's tag, so child views are looked up only when a new row is
 * inflated.
 */
package com.talvetor.guahao.contact;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.talvetor.guahao.common.utils.DateFormatUtils;
import com.lanberio.finddoctor.activity.R;

import java.text.ParseException;
import java.util.List;

public class ContactListAdapter extends BaseListAdapter<ContactEntity> {

    public ContactListAdapter(Activity context, List<ContactEntity> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactEntity entity = items.get(position);

        ContactViewHolder viewHolder;
        // A null convertView means there is no recycled row to reuse, so one is inflated and its
        // child views are cached in a holder set as the tag. The else branch reads that holder
        // back.
        if (null == convertView) {
            viewHolder = new ContactViewHolder(this);

            convertView = LayoutInflater.from(activity).inflate(R.layout.mycontact_list_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.sexView = (TextView) convertView.findViewById(R.id.sex);
            viewHolder.ageView = (TextView) convertView.findViewById(R.id.age);
            viewHolder.phoneView = (TextView) convertView.findViewById(R.id.phone);
            viewHolder.idCardView = (TextView) convertView.findViewById(R.id.IDCardNum);
            viewHolder.defaultView = (TextView) convertView.findViewById(R.id.deafult_contact);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(entity.getName());
        viewHolder.sexView.setText(entity.getGender().getLabel());
        // If getAge throws for this entity, the row shows 0岁 instead of failing the whole list.
        try {
            viewHolder.ageView.setText(entity.getAge() + "岁");
        } catch (Exception e) {
            viewHolder.ageView.setText("0岁");
        }
        // The badge visibility is set both ways on every bind, because a recycled row may still be
        // showing it from an earlier self entry.
        if (entity.isSelf()) {
            viewHolder.defaultView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.defaultView.setVisibility(View.GONE);
        }
        // The card number and mobile both go through DateFormatUtils.mask, with counts 4/4 for the
        // card and 3/3 for the phone.
        viewHolder.idCardView.setText("身份证：" + DateFormatUtils.mask(entity.getCardNo(), 4, 4));
        viewHolder.phoneView.setText("手机号：" + DateFormatUtils.mask(entity.getMobile(), 3, 3));

        return convertView;
    }
}
