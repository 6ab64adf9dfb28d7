/*
 * Reads the device's external image media store. It builds the list of albums, one per distinct
 * bucket, and the file paths of images in one bucket or across all of them. Every query uses the
 * same column projection and orders rows by date added, newest first, so both album order and path
 * order follow image recency.
 */
package com.talvetor.guahao.common.selectpic;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore.Images.Media;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MediaStoreUtil {
	public static final String[] PROJECTION = { Media._ID,
			Media.MINI_THUMB_MAGIC, Media.DATA, Media.BUCKET_DISPLAY_NAME,
			Media.BUCKET_ID };

	public static final Uri IMAGE_URI = Media.EXTERNAL_CONTENT_URI;

	/**
	 * Returns null for a null context. Otherwise the all-photos entry comes first, followed by the
	 * buckets found by the query if it returned a cursor.
	 */
	public static List<Album> getAlbums(Context cxt) {
		ArrayList<Album> videoItems = null;
		if (cxt != null) {
			videoItems = new ArrayList<Album>();

			videoItems.add(Album.createAllPhotos(cxt));
			// query image media store
			Cursor c = queryImages(cxt, IMAGE_URI);
			if (c != null) {
				readAlbums(c, videoItems);

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					c.close();
				}

			}
		}
		return videoItems;
	}
    
	public static ArrayList<String> getPathsInBucket(Activity context,String Dir){
		  ArrayList<String> pathList = new ArrayList<String>();
		  // The bucket id is bound as a selection argument rather than placed into the SQL text.
		  String selection = "bucket_id"+" = ?";
		  String[] params ={Dir};
		  Cursor c = context.managedQuery(IMAGE_URI, PROJECTION, selection, params, Media.DATE_ADDED + " desc");  
		  
		  for (int i = 0; i < c.getCount(); i++) {
		      c.moveToPosition(i);//跳到游标 i位置
		      int index_path = c.getColumnIndexOrThrow(Media.DATA);
		      String path = c.getString(index_path);
		      pathList.add(path);
		  }
		  
		  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	            c.close();
	      }
		  return pathList;
	}
	
	public static ArrayList<String> getAllPaths(Activity context){
		  ArrayList<String> pathList = new ArrayList<String>();
		  Cursor c = context.managedQuery(IMAGE_URI, PROJECTION, null, null, Media.DATE_ADDED + " desc");  
		  for (int i = 0; i < c.getCount(); i++) {
		      c.moveToPosition(i);//跳到游标 i位置
		      int index_path = c.getColumnIndexOrThrow(Media.DATA);
		      String path = c.getString(index_path);
		      pathList.add(path);
		  }
		  
		  if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	            c.close();
	      }
		  return pathList;
	}
	
	
	/**
	 * Albums are added in the order of each bucket's first row, so with newest-first rows the
	 * bucket holding the latest image comes first. The set drops repeats: rows for buckets A, B, A
	 * add only A, then B. A row whose read throws is logged and skipped.
	 */
	public static void readAlbums(Cursor c, ArrayList<Album> items) {
		HashSet<String> albumSet = new HashSet<String>();
		int idIndex = c.getColumnIndex(Media.BUCKET_ID);
		int nameIndex = c.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
		if (c.moveToFirst()) {
			do {
				try {
					String id = c.getString(idIndex);
					if (albumSet.add(id)) {
						items.add(new Album(id, c.getString(nameIndex)));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (c.moveToNext());
		}
	}

	public static Cursor queryImages(Context cxt, Uri contentUri) {
		Cursor cursor = cxt.getContentResolver().query(contentUri, PROJECTION,
				null, null, Media.DATE_ADDED + " desc");
		return cursor;
	}
}
