/*
 * Process-wide registry of live activities keyed by class name, filled and emptied by the base
 * activities' onCreate and onDestroy. It is a plain HashMap with no locking.
 */
package com.tb.base.ui.activity;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

//单例模式，Activity主动联系
public class ActivityMgr {
	private Map<String, Object> mActivityMap = new HashMap<String, Object>();// 活动资源
	/**
	 * The holder class is initialised on the first getInstance call, and class initialisation
	 * creates the instance once.
	 */
	private static class SingletonHolder// 单例模式
	{
		public static final ActivityMgr mActivtiyManger = new ActivityMgr();
	}

	public Map<String, Object> GetActivityMap() {
		// Returns the live map, so changes made through it alter the registry.
		return mActivityMap;
	}

	public static ActivityMgr getInstance() {
		return SingletonHolder.mActivtiyManger;
	}

	public void Put(String key, Activity value) {
		mActivityMap.put(key, value);
	}

	public Object GetActivity(Object key) {
		return mActivityMap.get(key);
	}

	public Object Remove(Object key) {
		return mActivityMap.remove(key);
	}

	public void FinishAllActivity() {
		Iterator<Object> iterator = mActivityMap.values().iterator();
		while (iterator.hasNext()) {
			Activity objectActivity = (Activity) iterator.next();
			if (objectActivity != null) {
				objectActivity.finish();
			}
		}
		// finish() does not destroy an activity at once, so clearing here means the later
		// onDestroy Remove calls find nothing.
		mActivityMap.clear();
	}

	public void FinishActivity(Object key) {
		Activity activity = (Activity) Remove(key);
		if (activity != null) {
			activity.finish();
		}
	}
	
	public int GetActivityMapSize()
	{
		return mActivityMap.size();
	}
}
