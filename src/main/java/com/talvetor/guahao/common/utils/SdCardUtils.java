/*
 * True only when external storage is in the MEDIA_MOUNTED state; a read-only mount returns false.
 */
package com.talvetor.guahao.common.utils;

import android.os.Environment;

/**
 * SD 卡状态
 */
public class SdCardUtils {

    public static boolean isMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
