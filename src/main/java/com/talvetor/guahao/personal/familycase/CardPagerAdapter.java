/*
 * Serves pages to the family-member card pager. Every position is reduced modulo the activity's
 * card array, so the same card views recur as the user swipes.
 */
package com.talvetor.guahao.personal.familycase;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

public class CardPagerAdapter extends PagerAdapter {
    final FamilyCaseMainActivity mainActivity;

    public CardPagerAdapter(FamilyCaseMainActivity activity){
        mainActivity = activity;
    }

    // effectively endless; pages map cyclically onto the card views
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(View view, int i, Object o) {

    }

    @Override
    public Object instantiateItem(View view, int position) {
        // Several pages share one card view, so addView can throw for a card that is already
        // attached; the error is printed and the card is still returned as the page key.
        try{
            ((ViewPager)view).addView(mainActivity.cardViews[position % mainActivity.cardViews.length],0);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mainActivity.cardViews[position%mainActivity.cardViews.length];
    }
}
