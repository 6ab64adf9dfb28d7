/*
 * Binds DiseaseEntity items to list rows that show each name. Recycled rows are reused through a
 * DiseaseViewHolder kept in the view tag, so findViewById runs only when a row is first inflated.
 */
package com.talvetor.guahao.intelligent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvetor.guahao.common.base.adapter.BaseListAdapter;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class DiseaseListAdapter extends BaseListAdapter<DiseaseEntity> {

    public DiseaseListAdapter(Activity activity, List<DiseaseEntity> list) {
        super(activity, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiseaseViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new DiseaseViewHolder(this);
            convertView = inflater.inflate(
                    R.layout.gh_intelligent_recommend_room_list_item, null);

            viewHolder.nameText = (TextView) convertView
                    .findViewById(android.R.id.text1);
            viewHolder.lineView = convertView.findViewById(R.id.line);
            viewHolder.lineFillView = convertView.findViewById(R.id.line_fill);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DiseaseViewHolder) convertView.getTag();
        }

        final DiseaseEntity item = items.get(position);
        viewHolder.nameText.setText(item.name);

        // The last row swaps the plain divider for the fill line. Both visibilities are set on
        // every call because a recycled row may have been the last row before.
        if (position == (items.size() - 1)) {
            viewHolder.lineFillView.setVisibility(View.VISIBLE);
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineFillView.setVisibility(View.GONE);
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

}
