/*
 * Supplies a fixed two-page pager, a picture page then a list page, both built once with the same
 * hospitalId. fragmentsByPosition records the instance attached at each position, and
 * setSexForPage and notifySexChanged act through it, so a page must have been instantiated before
 * they reach it.
 */
package com.talvetor.guahao.intelligent;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfDiagnosePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private List<Fragment> fragments;
    private Map<Integer, Fragment> fragmentsByPosition;

    public SelfDiagnosePagerAdapter(android.support.v4.app.FragmentManager fm, String hospitalId) {
        super(fm);
        fragments = new ArrayList<Fragment>();
        fragmentsByPosition = new HashMap<Integer, Fragment>();

        SelfDiagnosePicFragment f1 = SelfDiagnosePicFragment
                .newInstance(hospitalId);

        SelfDiagnosListFragment f2 = SelfDiagnosListFragment
                .newInstance(hospitalId);

        fragments.add(f1);
        fragments.add(f2);
    }

    @Override
    public Fragment getItem(int position) {
        fragmentsByPosition.put(position, fragments.get(position));
        return fragments.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem can return a fragment the FragmentManager already holds instead of
        // calling getItem, so the map is updated with the instance really shown.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        fragmentsByPosition.put(position, f);
        return f;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }

    /**
     * Only index 0 acts, casting to the picture page; notifySexChanged likewise acts only on index
     * 1.
     */
    public void setSexForPage(int index, int sex) {
        Fragment f = fragmentsByPosition.get(index);
        if (index == 0) {
            ((SelfDiagnosePicFragment) f).manToWoman(sex);
        }

    }

    public void notifySexChanged(int index) {
        Fragment f = fragmentsByPosition.get(index);
        if (index == 1) {
            ((SelfDiagnosListFragment) f).changeSex();
        }
    }

}
