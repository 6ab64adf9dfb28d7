/*
 * List dialog that shows a caller-supplied list of strings, one row per entry, with the first row
 * coloured differently. getItem, getItemCount and getItemText all read the same list, so it must
 * not be null. It must hold only strings, because getItemText returns each element as a String.
 * Colours are looked up from the context's resources each time a row asks for one.
 */
package com.talvetor.guahao.consult.before.expert.phone;

import android.content.Context;

import com.talvetor.guahao.common.view.dialog.BaseListDialog;
import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

class OrderStepAdapter extends BaseListDialog {

    final PhoneConsultOrderDetailActivity activity;
    private Context context;
    private ArrayList<String> items;

    public OrderStepAdapter(PhoneConsultOrderDetailActivity activity, Context context, ArrayList items) {
        super(context, true);
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    protected int getItemCount() {
        return items.size();
    }

    @Override
    protected String getItemText(int position) {
        return items.get(position);
    }

    @Override
    protected int getItemTextColor(int position) {
        int color;
        // Position 0 gets common_orange_guahao and every other row gets
        // common_text_color_1_guahao. For example, three items give one orange row followed by two
        // plain rows.
        switch (position) {
            case 0:
                color = context.getResources().getColor(R.color.common_orange_guahao);
                break;
            default:
                color = context.getResources().getColor(R.color.common_text_color_1_guahao);
                break;
        }
        return color;
    }
}
