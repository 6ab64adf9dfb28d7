/*
 * Grid picker over existing images in external media, newest first, with a limit maxNum read from
 * the intent. onCreate scans the media store into allPaths. readIntent then lets caller extras
 * replace the full list, the selected list and the title, and builds the views, the adapter and
 * the listeners. The preview screen's result is fed back through readIntent: flag 0 redraws check
 * marks and count, and flag 1 ends the selection.
 */
package com.talvetor.guahao.common.selectpic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvetor.guahao.common.utils.LogUtils;
import com.talvetor.guahao.common.widget.PopupPhotoActivity;
import com.lanberio.finddoctor.activity.R;

import java.io.File;
import java.util.ArrayList;

public class AlbumActivity extends ImageLoaderActivity {

    /**
     * Paths currently chosen; readIntent may swap in the caller's list, preferring
     * selectedDataList over dataList.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();
    private ArrayList<String> allPaths;
    private GridView gridView;
    private TextView okButton;
    private TextView lookButton;
    private ProgressBar progressBar;


    ImageGridAdapter adapter;

    /**
     * Set from the album extra; decides the result format in finishSelection.
     */
    boolean albumMode;
    int maxNum = 9;
    private String albumName;


    public static Intent createIntent(Context context, int maxNum) {
        Intent intent = new Intent(context, AlbumActivity.class);
        intent.putExtra("maxNum", maxNum);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_album);
        // Falls back to 9 when the extra is missing, the same as the field's initial value.
        maxNum = getIntent().getIntExtra("maxNum", 9);

            // The scan must run before readIntent, because initViews builds the adapter over
            // allPaths and a listPath extra replaces this scan.
            loadImages();
        readIntent(getIntent());
    }

    /**
     * Also run for preview results, so each call rebuilds the views, the adapter and the listeners
     * from the current lists.
     */
    private void readIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        ArrayList<String> list = null;
        if (null != bundle) {
            list = (ArrayList<String>) bundle.getSerializable("dataList");
            ArrayList<String> listAll = (ArrayList<String>) bundle.getStringArrayList("listPath");
            ArrayList<String> listSelected = (ArrayList<String>) bundle.getStringArrayList("selectedDataList");
            albumName = bundle.getString("name");
            if (null != listAll) {
                allPaths = listAll;
            }
            if (null != listSelected) {
                // selectedDataList wins when both lists are present; with neither, the current
                // selection stays.
                selectedPaths = listSelected;
            } else if (null != list) {
                selectedPaths = list;
            }

            // A missing album extra keeps the current albumMode.
            albumMode = bundle.getBoolean("album", albumMode);
            LogUtils.logDebug("TAG",albumMode+"----");
        }
        initViews();
        bindListeners();
    }

    /**
     * 加载图片
     */
    private void loadImages() {
        final String[] thumbColumns = new String[] { Thumbnails._ID,
                Media.MINI_THUMB_MAGIC, Thumbnails.DATA, Media.BUCKET_DISPLAY_NAME, Media.BUCKET_ID };
        // DATE_ADDED descending puts the newest images first; managedQuery ties the cursor to the
        // activity lifecycle.
        Cursor cursor = managedQuery(Media.EXTERNAL_CONTENT_URI, thumbColumns, null, null,
                Media.DATE_ADDED + " DESC");
        allPaths = new ArrayList<String>();
        for (int i = 0; i < cursor.getCount(); i++) {
            cursor.moveToPosition(i);
            String path = cursor.getString(cursor
                    .getColumnIndexOrThrow(Media.DATA));
            // Rows whose file is gone are skipped: five rows with one deleted file give four
            // paths.
            if (isFileExists(path))
                allPaths.add(path);
        }
    }

    private boolean isFileExists(String path) {
        File file = new File(path);
        if (file.exists())
            return true;
        else
            return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not OK, or that has no data, leaves the selection untouched.
        if (Activity.RESULT_OK == resultCode && data != null) {
            // 获取已经选中的图片
            readIntent(data);
            int flag = data.getIntExtra("flag", 0);
            ArrayList<String> imageArrayList = data.getStringArrayListExtra("previewImage");
            // The preview's list replaces the selection; the user's unselected paths are already
            // removed from it.
            if (imageArrayList != null) {
                selectedPaths.clear();
                selectedPaths.addAll(imageArrayList);
            }
            // flag 0 means the preview was left by back, so only the grid is redrawn; flag 1 means
            // it was confirmed.
            if (flag == 0) {
                adapter.refreshCheckStates(selectedPaths);
                adapter.notifyDataSetChanged();
                updateCount();
            } else if (flag == 1) {
                finishSelection();
            }
        }

    }

    private void initViews() {
        TextView cancelBtn = (TextView) findViewById(R.id.cancel_button);
        cancelBtn.setOnClickListener(new AlbumCloseListener(this));

        ImageView chanceBtn = (ImageView) findViewById(R.id.chance_button);
        chanceBtn.setOnClickListener(new AlbumChanceOpenListener(this));

        TextView mImageLocationTextView = (TextView) findViewById(R.id.imageLocation);
        if (!TextUtils.isEmpty(albumName)) {
            mImageLocationTextView.setText(albumName);
        } else {
            mImageLocationTextView.setText("添加照片");
        }


        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        progressBar.setVisibility(View.GONE);
        gridView = (GridView) findViewById(R.id.myGrid);
        adapter = new ImageGridAdapter(this, allPaths, selectedPaths, imageLoader, displayOptions);
        gridView.setAdapter(adapter);
        okButton = (TextView) findViewById(R.id.ok_button);
        lookButton = (TextView) findViewById(R.id.look_button);
        lookButton.setOnClickListener(new PreviewOpenListener(this));
        updateCount();
    }

    /**
     * The preview button is drawn darker only when at least one path is chosen.
     */
    final void updateCount() {
        okButton.setText("已选择("+selectedPaths.size()+")");
        if (selectedPaths.size() > 0) {
            lookButton.setTextColor(getResources().getColor(R.color.text_color_gray));
        } else {
            lookButton.setTextColor(getResources().getColor(R.color.text_color_gray_light));
        }
    }

    private void bindListeners() {
        adapter.setSelectListener(new PicSelectListener(this));
        okButton.setOnClickListener(new ConfirmClickListener(this));
    }
    /**
     * Album mode returns the list under datalist; otherwise it goes in a bundle under dataList on
     * an intent naming PopupPhotoActivity, used here only as result data.
     */
    final void finishSelection() {
        if(albumMode){
            Intent resultData = new Intent();
            resultData.putExtra("datalist", selectedPaths);
            setResult(RESULT_OK, resultData);
        }else{
            Intent intent = new Intent(activity, PopupPhotoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dataList", selectedPaths);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        activity.finish();
    }

    /**
     * Returns whether the path was chosen. When it is removed, the label switches to the 完成(n)
     * wording, so three chosen becomes 完成(2).
     */
    final boolean deselectPath(String path) {
        // 从已选择的图片路径中移除该路径
        if (selectedPaths.contains(path)) {
            removeFromList(selectedPaths, path);
            okButton.setText("完成("+selectedPaths.size()+")");
            return true;
        } else {
            return false;
        }
    }
    /**
     * Removes only the first equal entry, so a path listed twice stays once.
     */
    private void removeFromList(ArrayList<String> listContainsPath, String fullPath) {
        for (int i = 0; i < listContainsPath.size(); i++) {
            if (listContainsPath.get(i).equals(fullPath)){
                listContainsPath.remove(i);
                break;
            }
        }
    }
}
