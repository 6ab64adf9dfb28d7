package com.talvetor.guahao.home;

import android.widget.RadioGroup;

/**
 * Turns radio group checks into fragment switches on the HomeFragment.
 */
class TabCheckListener implements RadioGroup.OnCheckedChangeListener {

    final HomeFragment fragment;

    TabCheckListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int position = fragment.getTabPositionById(checkedId);
        // A negative position means the id matches no tab, so the check is ignored.
        if (position >= 0) {
            fragment.startFragment(position);
        }
    }
}
