/*
 * Builds the area-picking popup. It inflates a layout, looks up the city list fragment through the
 * host activity's fragment manager, and reports picks and cancels to one AreaChangeListener. Picks
 * arrive through an AreaChangeForwarder registered on the fragment, and cancels through a
 * CancelClickListener on the cancel view. Both read the listener field at the moment the event
 * fires.
 */
package com.talvetor.guahao.consult.home.expert;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.city.CurrentAreaChooseFragment;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.lanberio.finddoctor.activity.R;

public class AreaPopupView extends LinearLayout {
    private BaseActivity host;
    private CurrentAreaChooseFragment areaFragment;
    AreaChangeListener listener;

    public AreaPopupView(BaseActivity host, ServerStub stub, CityEntity city) {
        super(host);
        this.host = host;
        // initViews must run first, because it assigns the areaFragment used just below.
        this.initViews();
        if (city != null) {
            this.areaFragment.updateLocationCity(city);
        }

    }

    public void setListener(AreaChangeListener listener) {
        this.listener = listener;
        this.areaFragment.addItemChangeListener(new AreaChangeForwarder(this));
    }

    public void refreshCity() {
        this.areaFragment.updateCity();
    }

    private void initViews() {
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.hospital_list_popup_area_view, null);
        view.findViewById(R.id.hospital_list_popup_area_cancel).setOnClickListener(new CancelClickListener(this));
        this.addView(view, new LayoutParams(-1, -1));
        this.areaFragment = (CurrentAreaChooseFragment) this.host.getSupportFragmentManager().findFragmentById(R.id.hospital_list_popup_area_list);
    }
}
