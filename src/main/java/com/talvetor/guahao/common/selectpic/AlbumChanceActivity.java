/*
 * Screen that lists the media library's albums and returns the chosen album's image paths to the
 * screen that opened it. The paths, the display name and the selection and album flags it received
 * are all sent back with RESULT_OK, and the screen then finishes.
 */
package com.talvetor.guahao.common.selectpic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

/**
 * 选择相册：列出媒体库中的图片目录，选中后把该目录的图片交回相册页
 */
public class AlbumChanceActivity extends ImageLoaderActivity implements AdapterView.OnItemClickListener {

    private ArrayList<Album> albums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_album_chance);

        // The albums are copied into a list the activity owns, so click positions index the same
        // list the adapter shows.
        albums = new ArrayList<Album>(MediaStoreUtil.getAlbums(this));
        ListView listView = (ListView) findViewById(R.id.common_album_list);
        listView.setAdapter(new AlbumListAdapter(this, this, albums));
        listView.setOnItemClickListener(this);
        findViewById(R.id.common_album_cancel).setOnClickListener(new AlbumChanceCloseListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps directly onto albums, which relies on the list having no header rows.
        Album album = albums.get(position);
        ArrayList<String> paths;
        // A null bucket id means the all-photos entry, so every image path is loaded instead of a
        // single bucket.
        if (album.getBucketId() == null) {
            paths = MediaStoreUtil.getAllPaths(this);
        } else {
            paths = MediaStoreUtil.getPathsInBucket(this, album.getBucketId());
        }
        Intent data = new Intent();
        data.putStringArrayListExtra("listPath", paths);
        // Any name containing "All Photos" is shown with the recent-photos label; every other
        // album keeps its own name.
        data.putExtra("name", album.getName().contains("All Photos") ? "最近照片" : album.getName());
        // The current selection is passed back only if the caller sent one, so the caller keeps
        // its selection across the album switch.
        ArrayList<String> selected = getIntent().getStringArrayListExtra("selectedDataList");
        if (selected != null) {
            data.putStringArrayListExtra("selectedDataList", selected);
        }
        // The album flag is echoed back, defaulting to false when the caller did not set it.
        data.putExtra("album", getIntent().getBooleanExtra("album", false));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
