/*
 * Pager adapter with one page per image path; the preview activity's createPageView builds each
 * page, and the page object is the view itself.
 */
package com.talvetor.guahao.common.selectpic;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {

    private List<String> paths;
    private AbsImgPreView owner;

    public PreviewPagerAdapter(AbsImgPreView owner, List<String> paths) {
        super();
        this.paths = paths;
        this.owner = owner;
    }

    @Override
    public int getCount() {
        // Reads the list live, so the count follows changes to the preview's path list.
        return paths.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every page, so no page shows a path
        // that has left the list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createView(paths.get(position));
        ((ViewPager) container).addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(((View)object));
    }

    private View createView(String  path) {
        return  owner.createPageView(path);
    }
}
