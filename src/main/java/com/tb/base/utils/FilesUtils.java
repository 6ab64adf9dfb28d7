/*
 * File-system helpers: creating a directory tree (used by BitmapUtils.saveBitmap), emptying a
 * directory recursively, deleting one plain file, and checking whether external storage is
 * mounted.
 */
package com.tb.base.utils;

import android.os.Environment;

import java.io.File;

public class FilesUtils {

	/**
	 * 创建目录（包括不存在的父目录）
	 */
	public static boolean createDir(String szPath) {
		File dir = new File(szPath);
		// An existing path counts as success only when it is a directory; a plain file of that
		// name gives false.
		if (dir.exists()) {
			return dir.isDirectory();
		}
		return dir.mkdirs();
	}

	/**
	 * 删除目录下的所有文件
	 */
	public static void deleteFiles(String szDir) {
		if (null == szDir) {
			return;
		}
		File dir = new File(szDir);
		File[] files = dir.listFiles();
		// listFiles gives null for a missing path or a non-directory, so these return quietly.
		if (null == files) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				// Subdirectories are emptied first because File.delete removes only empty
				// directories; the top directory itself is kept.
				deleteFiles(file.getAbsolutePath());
			}
			file.delete();
		}
	}

	/**
	 * 删除一个文件
	 */
	public static boolean deleteFile(String szPath) {
		File file = new File(szPath);
		// Directories and missing paths give false without any delete being tried.
		return file.isFile() && file.delete();
	}

	/**
	 * 外部存储是否可写
	 */
	public static boolean isExternalStorageWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}
}
