/*
 * Renders report groups as rows, each with a name and a nested non-scrolling list of that group's
 * reports. setReports swaps the list, and callers then call notifyDataSetChanged. Taps on nested
 * items go to ReportItemClickListener, which reads reports, context and hospitalId from this
 * adapter.
 */
package com.talvetor.guahao.hospital.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvetor.guahao.common.view.NoScrollListView;
import com.lanberio.finddoctor.activity.R;

import java.util.List;

public class ReportGroupAdapter extends BaseAdapter {
    Context context;
    List<ReportInfoEntity> reports;
    String hospitalId;
    
    public ReportGroupAdapter(Context context, String hospitalId) {
        this.context = context;
        this.hospitalId = hospitalId;
    }
    
    public void setReports(List<ReportInfoEntity> reports) {
        this.reports = reports;
    }
    
    @Override
    public int getCount() {
        // A null list, meaning nothing is loaded or no group has reports, shows zero rows.
        return reports == null ? 0 : reports.size();
    }
    
    @Override
    public Object getItem(int position) {
        return reports.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.report_list_item, null);
        TextView groupName = (TextView)view.findViewById(R.id.name);
        groupName.setText(reports.get(position).groupName);
        NoScrollListView lv = (NoScrollListView)view.findViewById(R.id.noScrollListView);
        // Each row gets its own item adapter and a click listener bound to this group's position.
        ReportItemAdapter subAdapter = new ReportItemAdapter(context,reports.get(position).reports);
        lv.setAdapter(subAdapter);
        lv.setOnItemClickListener(new ReportItemClickListener(this, position));
        return view;
    }

}
