/*
 * Holds the app folder path under external storage, computed once at class load.
 */
package com.talvetor.guahao.push.entity;

import android.os.Environment;

public class StoragePaths {
    public static final String storagePath = Environment.getExternalStorageDirectory().getPath() + "/guahao";
}
