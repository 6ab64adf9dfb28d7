package com.talvetor.guahao.common.utils;

import android.os.Environment;

import java.io.File;

/**
 * 应用在 SD 卡上的目录
 */
public class AppPaths {

    /** 应用根目录 */
    public static String rootDir = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "guahao" + File.separator;

    /** 图片目录（头像等） */
    public static String imageDir = rootDir + "image" + File.separator;
}
