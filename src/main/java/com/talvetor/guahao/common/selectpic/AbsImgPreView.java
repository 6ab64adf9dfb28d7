/*
 * Full-screen pager for previewing chosen image paths, where the user toggles each image's
 * selection and returns the result. Every path starts selected. items holds one PicInfo per path
 * in the same order, and currentIndex, kept in step by PreviewPageListener, picks the item the
 * toggle changes. Unselected paths are removed from previewImages only on leaving. Back and the
 * back key return flag 0, the ok button returns flag 1, and both return RESULT_OK with the trimmed
 * list under previewImage.
 */
package com.talvetor.guahao.common.selectpic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.utils.DisplayUtils;
import com.talvetor.guahao.hospital.navigation.ZoomableImageView;
import com.lanberio.finddoctor.activity.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.abs_preview_image_activity)
public class AbsImgPreView extends BaseActivity2 implements View.OnClickListener{

    public static Intent createIntent(Context packageContext, ArrayList<String> listPaths,
                                      int currentImage) {
        return new Intent(packageContext, AbsImgPreView.class)
                                   .putExtra("previewImage", listPaths)
                                   .putExtra("currentImage", currentImage);
    }

    @InjectView(R.id.preview_viewpager)
    ViewPager viewPager;

    @InjectView(R.id.headview)
    private View headView;

    @InjectView(R.id.back_button)
    private ImageView backButton;

    @InjectView(R.id.ok_button)
    private TextView okButton;
    @InjectExtra("previewImage")
    protected ArrayList<String> previewImages;
    @InjectExtra("currentImage")
    protected int currentIndex;
    protected ImageLoader imageLoader;
    @InjectView(R.id.delete_button)
    ImageView deleteButton;
    /**
     * Count shown on the ok button; it starts at the number of paths and moves by one per toggle.
     */
    private int selectedCount;

    List<PicInfo> items = new ArrayList<PicInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headView.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
        // 设置删除监听
        deleteButton.setOnClickListener(this);
        // Every preview starts selected, so three paths show 已选择(3) at first.
        for(int i=0;i<previewImages.size();i++){
            PicInfo item = new PicInfo();
            item.setPath(previewImages.get(i));
            item.setSelected(true);
            items.add(item);
        }
        selectedCount = items.size();
        okButton.setText("已选择("+selectedCount+")");
        imageLoader = ImageLoader.getInstance(this);
        okButton.setOnClickListener(this);
    }

    @Override
    protected void  onStart() {
        super.onStart();
        LayoutInflater inflater = getLayoutInflater();
        inflater = LayoutInflater.from(this);
        viewPager.setAdapter(new PreviewPagerAdapter(this, previewImages));
        viewPager.setCurrentItem(currentIndex);
        viewPager.setOnPageChangeListener(new PreviewPageListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                cancelAndFinish();
                break;
            case R.id.delete_button://切换图片的选中状态
                toggleSelection();
                break;
            // Confirm returns the same trimmed list as back, but flag 1 makes AlbumActivity finish
            // the whole selection.
            case R.id.ok_button:
                removeUnselected();
                Intent intent = new Intent();
                intent.putStringArrayListExtra("previewImage", previewImages);
                intent.putExtra("flag", 1);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Back path: drops unselected paths and returns them with flag 0, so AlbumActivity only
     * redraws its check marks and count.
     */
    private void cancelAndFinish() {
        removeUnselected();
        finishWithResult();
    }

    protected void toggleSelection() {
        // With no paths there is nothing to toggle, so the screen returns its empty list at once.
        if(previewImages.size() == 0){
            finishWithResult();
            return;
        }
        // Example: on page 2 of 3 with all selected, a tap drops the count from 3 to 2 and shows
        // the unselected icon; a second tap restores 3.
        PicInfo item = items.get(currentIndex);
        if (item.isSelected()) {
            selectedCount --;
            item.setSelected(false);
            deleteButton.setImageResource(R.drawable.icon_unselected);
        } else {
            selectedCount ++;
            item.setSelected(true);
            deleteButton.setImageResource(R.drawable.icon_selected);
        }
        okButton.setText("已选择("+selectedCount+")");
    }

    /**
     * Removes by path, not by index, so the loop over items is unaffected as previewImages
     * shrinks; with duplicate paths, List.remove drops only the first match.
     */
    private void removeUnselected() {
        for(int i=0;i<items.size();i++){
            PicInfo item = items.get(i);
            if(!item.isSelected()){
                previewImages.remove(item.getPath());
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key leaves through cancelAndFinish, so the caller gets RESULT_OK with flag 0
        // rather than a cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancelAndFinish();
        }
        return super.onKeyUp(keyCode, event);
    }

    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("previewImage", previewImages);
        intent.putExtra("flag", 0);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Called by PreviewPagerAdapter for each page; the zoomable view is sized to the screen minus
     * the header height.
     */
    public View createPageView(String path) {
        int pageWidth = DisplayUtils.getScreenWidth(this);
        int pageHeight = DisplayUtils.getScreenHeight(this) - headView.getHeight();
        ImageView image = new ZoomableImageView(this, pageWidth, pageHeight);
        image.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setOnTouchListener(new TouchZoomListener(this));
        imageLoader.displayImage(new File(path), image,
                                 new ImageLoadListener(this));
        return image;
    }
}
