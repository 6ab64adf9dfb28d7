package com.talvetor.guahao.discovery;

import com.talvetor.guahao.discovery.category.DiscoverMenuItem;
import com.talvetor.guahao.discovery.category.DiscoverMenuListener;

import java.util.List;

class MenuListCallback implements DiscoverMenuListener {

final HomeDiscoveryFragment fragment; 

	MenuListCallback(HomeDiscoveryFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public void onLoaded(List<DiscoverMenuItem> list) {
        fragment.mList.clear();
        if (list != null) {
            fragment.mList.addAll(list);
        }
        fragment.mMenuAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(Exception e) {

    }
}
