/*
 * Adapts a list of WaitingInfo records to waiting_info_item rows for the queue list. The list
 * starts empty, so the count is 0 until a load finishes. setItems swaps in a new list that shows
 * once the caller calls notifyDataSetChanged, as WaitingListLoader does.
 */
package com.talvetor.guahao.hospital.wait;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class WaitingInfoAdapter extends BaseAdapter{
    private List<WaitingInfo> items ;
    private Context context;


    public WaitingInfoAdapter(Context context) {
        this.context = context;
        items = new ArrayList<WaitingInfo>();
    }

    /**
     * The given list is kept by reference; passing null would make getCount throw, so callers pass
     * an empty list instead.
     */
    public void setItems(List<WaitingInfo> items) {
        this.items = items;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WaitItemHolder holder;
        // A recycled row already carries its holder as its tag, so only new rows pay for inflation
        // and view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.waiting_info_item, null);
            holder = new WaitItemHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.name);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.state);
            holder.timeView = (TextView) convertView.findViewById(R.id.currentSeqTxt);
            holder.addressView = (TextView) convertView.findViewById(R.id.mySeqTxt);
            holder.priceView = (TextView) convertView.findViewById(R.id.waitingNumTxt);
            holder.statusView = (TextView) convertView.findViewById(R.id.waitingRoomAddrTxt);

            convertView.setTag(holder);
        } else {
            holder = (WaitItemHolder) convertView.getTag();
        }
        
        // The holder field names differ from the data shown: subtitleView shows the department
        // name, timeView the current sequence, addressView the user's own sequence, priceView the
        // waiting count and statusView the waiting-room address.
        holder.titleView.setText(items.get(position).getName());
        holder.subtitleView.setText(items.get(position).getDeptName());
        holder.timeView.setText(items.get(position).getCurrentSeq());
        holder.addressView.setText(items.get(position).getMySeq());
        holder.priceView.setText(items.get(position).getWaitingNum());
        holder.statusView.setText(items.get(position).getWaitingRoomAddress());

        return convertView;
    }

}
