/*
 * Turns a tap in a trends image grid into an OnImageItemClickListener call, passing the grid's
 * current entity, the tapped position and the image path.
 */
package com.talvetor.guahao.doctor.home;

import android.view.View;
import android.widget.AdapterView;

class TrendsImageItemListener implements AdapterView.OnItemClickListener{
    private DoctorTrendsAdapter owner;

    public TrendsImageItemListener(DoctorTrendsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        TrendsImageAdapter adapter = (TrendsImageAdapter) adapterView
                .getAdapter();
        String item = (String) adapter.getItem(position);
        // The listener is read at click time, so one set after the grid was built still gets taps;
        // when none is set, the tap is ignored.
        OnImageItemClickListener listener = owner.selectListener;
        if(listener!=null){
            listener.onImageItemClick(adapter.getEntity(), position, item);
        }
    }
}
