/*
 * Holds bitmaps behind soft references keyed by string, along with asset access and target-size
 * settings, and frees them all in one pass. initialize must run first to bind the context and
 * asset manager; release recycles every live bitmap and drops the map.
 */
package com.talvetor.guahao.hospital.navigation;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class BitmapCache {

	/**
	 * Soft references let the collector reclaim a bitmap under memory pressure, so get() on an
	 * entry may return null.
	 */
	private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<String, SoftReference<Bitmap>>();

	private Context context = null;

	/**
	 * 是否已释放
	 */
	private boolean released = false;

	/**
	 * 目标宽
	 */
	private int targetWidth = 0;

	/**
	 * 目标高
	 */
	private int targetHeight = 0;

	/**
	 * 最大长度
	 */
	private int maxSize = 0;

	/**
	 * Asset管理器
	 */
	private AssetManager assetManager = null;

	/**
	 * 初始化
	 *
	 * @param context
	 */
	public void initialize(Context context) {
		this.context = context;
		released = false;
		assetManager = context.getAssets();
	}

	/**
	 * 设置目标大小
	 */
	public void setTargetSize(int h, int w) {
		// Height comes first in the parameter list, the reverse of the width-then-height order of
		// the fields.
		this.targetHeight = h;
		this.targetWidth = w;
	}



	/**
	 * 释放缓存中的图片
	 */
	public void release() {
		released = true;

		// After one release the map is null, so a later call skips this block; initialize resets
		// the flag but does not rebuild the map.
		if (bitmapCache != null) {
			Set<Entry<String, SoftReference<Bitmap>>> set = bitmapCache
					.entrySet();
			if (set != null) {
				for (Iterator<Entry<String, SoftReference<Bitmap>>> iter = set
						.iterator(); iter.hasNext();) {
					Bitmap bitmap = iter.next().getValue().get();
					// Skips entries the collector has already cleared and bitmaps that are already
					// recycled.
					if (bitmap != null && !bitmap.isRecycled()) {
						bitmap.recycle();
					}
				}
			}
			bitmapCache.clear();
			bitmapCache = null;
		}
	}

}
