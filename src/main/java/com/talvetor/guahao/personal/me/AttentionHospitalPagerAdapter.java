/*
 * Supplies one FavHospitalFragment page per group of followed hospitals, handing each page up to
 * the first three hospitals of its group.
 */
package com.talvetor.guahao.personal.me;

import android.support.v4.app.Fragment;

import com.talvetor.guahao.hospital.home.AttentionHospitalEntity;

import java.util.ArrayList;

public class AttentionHospitalPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private ArrayList<ArrayList<AttentionHospitalEntity>> groups;
    private boolean swipeEnabled = true;

    public AttentionHospitalPagerAdapter (android.support.v4.app.FragmentManager fm, ArrayList<ArrayList<AttentionHospitalEntity>> groups) {
        super(fm);
        this.groups = groups;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Return fragment with respect to Position .
     */

    @Override
    public Fragment getItem(int position) {
        // Missing or null entries are passed as null, so a group of two hospitals yields a
        // fragment whose third argument is null; entries past the third are not shown.
        return FavHospitalFragment.newInstance(
                groups.get(position).size() > 0 && groups.get(position).get(0) != null ? groups.get(position).get(0) : null,
                groups.get(position).size() > 1 && groups.get(position).get(1) != null ? groups.get(position).get(1) : null,
                groups.get(position).size() > 2 && groups.get(position).get(2) != null ? groups.get(position).get(2) : null);

    }

    @Override
    public int getCount() {
        // The page count equals the number of groups; the outer list is held by reference, so
        // later changes to it change what the adapter reports.
        return groups.size();
    }

}
