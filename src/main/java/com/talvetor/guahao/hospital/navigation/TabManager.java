/*
 * Shows one fragment per TabHost tab inside a single container and swaps them when the selected
 * tab changes. addTab registers each tab's TabInfo by tag. onTabChanged puts the first selection
 * straight into the container and routes later ones through switchFragment, which hides the
 * outgoing fragment and attaches, adds or shows the incoming one. currentTab and currentFragment
 * carry the last selection between calls, and the optional listener hears each change after the
 * swap.
 */
package com.talvetor.guahao.hospital.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.TabHost;

import java.util.HashMap;

public class  TabManager implements TabHost.OnTabChangeListener {
	
	private final FragmentActivity activity;
    private final TabHost tabHost;
    private final int containerId;
    private final String logTag = this.getClass().toString();
    private final HashMap<String, TabInfo> tabs = new HashMap<String, TabInfo>();
    private TabInfo currentTab = null;
    private Fragment currentFragment;
    private TabChangeListener listener = null;
    
    public TabManager(FragmentActivity activity, TabHost tabHost, int containerId){
    	this.activity=activity;
        this.tabHost = tabHost;
        this.containerId = containerId;
        this.tabHost.setOnTabChangedListener(this);
    } 
    
    /* pass the listener to react specific behaviors when changing tab */
    public void setTabChangeListener(TabChangeListener listener){
    	this.listener = listener;
    }
    
    /* adds a tab, detaching any fragment already attached under its tag */
    public void addTab(TabHost.TabSpec spec, Class<?> clss, Bundle args){
    	spec.setContent(new TabContentFactory(activity));
    	
    	String tag = spec.getTag();
    	TabInfo info = new TabInfo(tag, clss, args);
    	
    	// A fragment the manager already holds under this tag is detached, so it stays off screen
    	// until its tab is selected.
    	info.fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
    	if(info.fragment != null && !info.fragment.isDetached()){
    		FragmentTransaction tx = activity.getSupportFragmentManager().beginTransaction();
    		tx.detach(info.fragment);
    		tx.commit();
    	}
    	
    	// Register before TabHost.addTab: adding the first tab selects it and calls onTabChanged,
    	// which looks this tag up in the map.
    	tabs.put(tag, info);
    	tabHost.addTab(spec);
    }
    
	@Override
	public void onTabChanged(String tabId) {
		Log.e(this.getClass().toString(), "tabId: " + tabId + " currentTag: " + tabHost.getCurrentTabTag());
		
	    TabInfo newTab = this.tabs.get(tabId);
    	
	    FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
	    // The first selection has no outgoing fragment, so the new one is attached and shown, or
	    // else instantiated and added under its tag.
	    if(currentTab == null){
	    	if(newTab.fragment != null){
	    		ft.attach(newTab.fragment).show(newTab.fragment);
	    	} else{
	    		newTab.fragment = Fragment.instantiate(activity, newTab.clazz.getName(), newTab.args);
	    		ft.add(containerId, newTab.fragment, newTab.tag);
	    	}
	    	ft.commit();
	    	Log.e(logTag, "Add Fragment!!");
	    } else{
	    	// Later selections reuse the fragment held under this tag, or else create one that
	    	// switchFragment will add.
	    	Fragment tmp = activity.getSupportFragmentManager().findFragmentByTag(tabId);
	    	if(tmp != null){
    			newTab.fragment = tmp;
	    		Log.e(logTag, tmp.toString());
    		} else{
    			newTab.fragment = Fragment.instantiate(activity, newTab.clazz.getName(), newTab.args);
    			Log.e(logTag, newTab.fragment.getTag() + "googd");
    		}
	    	switchFragment(currentTab.fragment, newTab.fragment, newTab.tag);
	    	Log.e(logTag, "hide and show Fragment!!");
	    }
	    
    	currentTab = newTab;
	    if(listener != null)
	    	listener.onTabChanged(tabId);
	}
    
    /*
     * Judge whether selected fragment is the already displayed one, then
     * selectively replace it.
     */
	public void switchFragment(Fragment currentFragment, Fragment newFragment, String tag) {

		// The parameter is the outgoing fragment, while the field records what this method last
		// showed. Reselecting that fragment issues no transaction, and a null argument only logs.
		if (currentFragment == null || newFragment == null)
			Log.e(this.getClass().toString(), "null!!!");
				
		else if (this.currentFragment != newFragment) {
			this.currentFragment = newFragment;
			FragmentTransaction transaction = activity
					.getSupportFragmentManager().beginTransaction();
			if (newFragment.isDetached()) {
				transaction.hide(currentFragment).attach(newFragment)
						.show(newFragment).commit();
			} else if (!newFragment.isAdded()) {
				transaction.hide(currentFragment)
						.add(containerId, newFragment, tag).commit();
				Log.e(logTag, "Added!!");
			} else {
				transaction.hide(currentFragment).show(newFragment).commit();
				Log.e(logTag, "switch!!");
			}
		}
	}

}
