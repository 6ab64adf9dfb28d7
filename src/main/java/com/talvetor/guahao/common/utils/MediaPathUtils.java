/*
 * Resolves a media Uri to a filesystem path. File Uris return their path directly, other Uris are
 * queried for the _data column, and when that yields nothing the result comes from
 * CacheUtils.getCachedPath. A Uri whose text after its first 10 characters starts with a certain
 * gallery package name gets null instead.
 */
package com.talvetor.guahao.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class MediaPathUtils {

    public static String getPathFromUri(Context context, Uri uri) {

        // Auto backup picture: return null
        if( uri != null ) {
            String uriString = uri.toString();
            String substring = uriString.substring(10, uriString.length());
            if( substring.startsWith("com.sec.android.gallery3d") ) {
                Log.e("TAG", "It's auto backup pic path:" + uri.toString());
                return null;
            }
        }

        if (uri.getScheme().equals("file")) {
            return uri.getPath();
        } else {
            return queryDataPath(context, uri);
        }

    }

    private static String queryDataPath(Context context, Uri uri) {

        final String column[] = {"_data"};
        Cursor cursor = context.getContentResolver().query(uri, column, null, null, null);
        String path = null;
        // The cursor is closed in finally even if reading it throws. A missing column or an empty
        // result leaves path null, which triggers the cache fallback.
        if (cursor != null) {
            try {
                int index = cursor.getColumnIndex(column[0]);
                if (index >= 0 && cursor.moveToFirst()) {
                    path = cursor.getString(index);
                }
            } finally {
                cursor.close();
            }
        }

        return path == null ? CacheUtils.getCachedPath(context, uri) : path;
    }

}
