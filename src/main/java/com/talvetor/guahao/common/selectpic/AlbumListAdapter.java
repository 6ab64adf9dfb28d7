/*
 * Feeds albums to a list on the album-choosing screen, showing each album's newest image as its
 * thumbnail next to its name. Rows are recycled through a holder kept in the view tag. Each bind
 * queries the media store through MediaStoreUtil and passes the chosen file path to the activity's
 * image loader with its display options.
 */
package com.talvetor.guahao.common.selectpic;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

import java.util.ArrayList;

class AlbumListAdapter extends BaseAdapter {
    private ArrayList<Album> albums;
    private Context context;
    final AlbumChanceActivity activity;

    public AlbumListAdapter(AlbumChanceActivity activity, Context context,
                            ArrayList albums) {

        this.activity = activity;
        this.context = context;
        this.albums = albums;
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Object getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AlbumViewHolder viewHolder = null;
        // A fresh row is inflated and its child views are cached in a holder stored as the view's
        // tag, so recycled rows skip findViewById.
        if (view == null) {
            viewHolder = new AlbumViewHolder(activity);
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_album_chance, null);
            viewHolder.thumbnail = (ImageView) view
                    .findViewById(R.id.item_album_iv);
            viewHolder.name = (TextView) view.findViewById(R.id.item_album_tv);

            view.setTag(viewHolder);

        } else {
            viewHolder = (AlbumViewHolder) view.getTag();
        }

        Album al = albums.get(position);

        // A non-null bucket id limits the lookup to that bucket; a null id takes the newest image
        // across all buckets instead.
        String dir = al.getBucketId();
        if (dir != null) {
            ArrayList<String> urlList = MediaStoreUtil.getPathsInBucket(
                    (Activity) context, dir);
            // Paths come sorted newest first, so index 0 is the latest image in the bucket.
            String url = (String) urlList.get(0);
            activity.imageLoader.displayImage("file://" + url, viewHolder.thumbnail,
                    activity.displayOptions);
        } else {
            ArrayList<String> urlList = MediaStoreUtil
                    .getAllPaths((Activity) context);
            String url = null;
            // With no images at all, no thumbnail is loaded.
            if (urlList.size() > 0) {
                url = (String) urlList.get(0);
                activity.imageLoader.displayImage("file://" + url, viewHolder.thumbnail,
                        activity.displayOptions);
            }
        }

        String albumName = al.getName();
        // Any name containing "All Photos" is shown with a fixed label instead.
        if (albumName.contains("All Photos")) {
            viewHolder.name.setText("最近照片");
        } else {
            viewHolder.name.setText(albumName);
        }

        return view;
    }
}
