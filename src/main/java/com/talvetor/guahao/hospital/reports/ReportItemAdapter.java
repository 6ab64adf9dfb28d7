/*
 * Lists the reports of one group, one row each, showing the report name and fee date.
 * ReportGroupAdapter creates one for each group row and passes that group's list in directly.
 */
package com.talvetor.guahao.hospital.reports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ReportItemAdapter extends BaseAdapter {

    /**
     * The constructor argument always replaces this initial empty list.
     */
    private List<ReportEntity> reports = new ArrayList();
    private Context context;
    
    public ReportItemAdapter(Context context, List<ReportEntity> reports) {
        this.context = context;
        this.reports = reports;
    }
    
    @Override
    public int getCount() {
        return reports.size();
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
        // Inflates a new row on each call instead of reusing convertView.
        View view = inflater.inflate(R.layout.report_list_listitem, null);
        TextView reportName = (TextView)view.findViewById(R.id.reportName);
        TextView feeDate = (TextView)view.findViewById(R.id.feeDate);
        reportName.setText(reports.get(position).reportName);
        feeDate.setText(reports.get(position).feeDate);
        return view;
    }

}
