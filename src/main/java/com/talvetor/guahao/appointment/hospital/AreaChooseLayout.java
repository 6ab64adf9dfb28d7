/*
 * Layout that forwards a located city to its area-choosing fragment so the fragment can show it;
 * areaFragment must be set before setLocationCity is called.
 */
package com.talvetor.guahao.appointment.hospital;

import android.widget.LinearLayout;

import com.talvetor.guahao.appointment.city.CityEntity;
import com.talvetor.guahao.appointment.city.CurrentAreaChooseFragment;

public class AreaChooseLayout extends LinearLayout {

	private CurrentAreaChooseFragment areaFragment;

	public void setLocationCity(CityEntity city) {
		areaFragment.updateLocationCity(city);
	}

	protected AreaChooseLayout() {
		super(null);
	}
}
