/*
 * Keeps the preview screen's currentIndex in step with the visible page. It shows the selected or
 * unselected icon for that page's PicInfo, so the toggle acts on the page on screen.
 */
package com.talvetor.guahao.common.selectpic;

import android.support.v4.view.ViewPager;

import com.lanberio.finddoctor.activity.R;

class PreviewPageListener implements ViewPager.OnPageChangeListener {

    final AbsImgPreView owner;

    PreviewPageListener(AbsImgPreView imgPreView) {
        this.owner = imgPreView;
    }

    @Override
    public void onPageSelected(int position) {
        owner.currentIndex = owner.viewPager.getCurrentItem();
        // items is indexed like the pager, one PicInfo per original path.
        PicInfo item = owner.items.get(owner.currentIndex);
        if(item.isSelected()){
            owner.deleteButton.setImageResource(R.drawable.icon_selected);
        }else{
            owner.deleteButton.setImageResource(R.drawable.icon_unselected);
        }
    }

    /**
     * Scroll progress is ignored; only the selected page matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int position) {
    }
}
