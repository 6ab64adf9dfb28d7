/*
 * Keeps an ordered list of selected image paths and shows it as a horizontal strip of square
 * thumbnails. A "+" tile follows while fewer than MAX_COUNT are chosen. Tapping "+", or autoLoad
 * on the first view creation, starts the album picker, whose result replaces the whole list.
 * Tapping a thumbnail asks before removing that path. After each picker result or removal the
 * strip is rebuilt and every registered listener receives the list.
 */
package com.talvetor.guahao.common.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.image.loader.ImageLoadListener;
import com.image.loader.ImageLoader;
import com.talvetor.guahao.common.selectpic.AlbumActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片：显示已选图片的缩略图和“添加”按钮，从相册选择（最多 9 张），点击缩略图可删除
 */
public class PhotoSelectFragment extends Fragment {

    public static final int MAX_COUNT = 9;
    private static final int REQUEST_PICK = 0x51;

    /**
     * The live selection. getImgs and the listeners receive this same instance, so changes a
     * caller makes to it alter the fragment's state.
     */
    private final ArrayList<String> imgs = new ArrayList<String>();
    private final List<ImageChangeListener> listeners = new ArrayList<ImageChangeListener>();
    private boolean autoLoad;

    private LinearLayout container;

    public PhotoSelectFragment() {
    }

    /**
     * @param imgs     已选图片路径
     * @param autoLoad 显示后立即打开相册
     */
    public PhotoSelectFragment(ArrayList<String> imgs, boolean autoLoad) {
        // Copies the given paths, so later changes to the caller's list do not reach this
        // fragment. A null list starts the selection empty.
        if (imgs != null) {
            this.imgs.addAll(imgs);
        }
        this.autoLoad = autoLoad;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void addImageChangeListener(ImageChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 打开相册选择图片
     */
    public void startLoadImg() {
        Intent intent = AlbumActivity.createIntent(getActivity(), MAX_COUNT);
        // Sends the current selection to the album under "dataList". The picked list comes back
        // under the key "datalist" in onActivityResult.
        intent.putExtra("dataList", imgs);
        intent.putExtra("album", true);
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        HorizontalScrollView scroll = new HorizontalScrollView(getActivity());
        container = new LinearLayout(getActivity());
        container.setOrientation(LinearLayout.HORIZONTAL);
        scroll.addView(container);
        // Runs after container exists. Before that, refresh returns without drawing.
        refresh();
        if (autoLoad) {
            // Cleared first, so a later onCreateView for the same fragment does not reopen the
            // album.
            autoLoad = false;
            startLoadImg();
        }
        return scroll;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or missing data leaves the selection untouched.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Serializable result = data.getSerializableExtra("datalist");
        // Replaces rather than merges, and a non-ArrayList result is ignored. Null entries are
        // dropped and at most MAX_COUNT are kept, so 12 returned paths keep the first 9.
        if (result instanceof ArrayList) {
            imgs.clear();
            for (Object path : (ArrayList<?>) result) {
                if (path != null && imgs.size() < MAX_COUNT) {
                    imgs.add(path.toString());
                }
            }
            refresh();
            notifyChanged();
        }
    }

    private void notifyChanged() {
        // Each listener gets the live list, not a copy.
        for (ImageChangeListener listener : listeners) {
            listener.onImageChange(imgs);
        }
    }

    private void refresh() {
        // Null before onCreateView. The list can still change then, and the next onCreateView
        // draws it.
        if (container == null) {
            return;
        }
        container.removeAllViews();
        // Converts dp to pixels with truncation. At density 1.5 a tile is (int) 105.0 = 105 px and
        // the margin (int) 7.5 = 7 px.
        int size = (int) (70 * getResources().getDisplayMetrics().density);
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        ImageLoader loader = ImageLoader.getInstance(getActivity());
        for (int i = 0; i < imgs.size(); i++) {
            final String path = imgs.get(i);
            ImageView image = new ImageView(getActivity());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            container.addView(image, lp);
            // Each path is loaded as a local file.
            loader.displayImage(new File(path), image, new ImageLoadListener());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmRemove(path);
                }
            });
        }
        // The "+" tile is left out once MAX_COUNT images are chosen, so at the limit this strip
        // offers no way to open the picker until something is removed.
        if (imgs.size() < MAX_COUNT) {
            TextView add = new TextView(getActivity());
            add.setText("+");
            add.setTextSize(30);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundColor(0xFFEEEEEE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            container.addView(add, lp);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadImg();
                }
            });
        }
    }

    private void confirmRemove(final String path) {
        new AlertDialog.Builder(getActivity())
                .setMessage("删除这张图片？")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes only the first entry equal to path, then redraws and notifies.
                        imgs.remove(path);
                        refresh();
                        notifyChanged();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
