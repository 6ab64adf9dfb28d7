/*
 * Shows hospital navigation as one of two tabs in a shared container: a web map fragment or an
 * inner navigation fragment. The hospital entity arrives as an intent extra, and the entity and
 * chosen tab index are saved and restored across recreation. A radio group switches tabs; it is
 * hidden when the entity is not marked favorite, in which case no navigation info is requested.
 */
package com.talvetor.guahao.hospital.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.RadioGroup;

import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.hospital.home.HospitalEntity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.activity_hospital_navigation)
public class HospitalNavigationActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * The key must match the one newIntent writes; optional means a missing extra leaves the field
	 * null, yet onCreate needs it set.
	 */
	@InjectExtra(value = "com.lanberio.finddoctor.activity.extra.MAP_HOSPITAL_DETAIL", optional = true)
	private HospitalEntity hospitalEntity = null;

	@InjectView(R.id.hospital_navigation_container)
	RadioGroup hospitalContainer;

	private int tabIndex = 0;
	String navigationId;
	String navigationUrl;

	private Fragment mapFragment;
	private Fragment innerFragment;

	public static Intent newIntent(Context packageContext, HospitalEntity mHospitalEntity) {
		Intent intent = new Intent(packageContext,
				HospitalNavigationActivity.class);
		intent.putExtra("com.lanberio.finddoctor.activity.extra.MAP_HOSPITAL_DETAIL", mHospitalEntity);
		return intent;
	}
	
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	// Restores the entity and tab before super.onCreate, then clears the bundle so the
    	// fragment manager has no saved fragments to rebuild; the tab fragment is created again
    	// below.
    	if (savedInstanceState != null) {
    		hospitalEntity = (HospitalEntity) savedInstanceState.getSerializable("hospital");
    		tabIndex = savedInstanceState.getInt("tag");
    		savedInstanceState.clear();
    	}
        super.onCreate(savedInstanceState);

        initActionBar();
        
        // Only a favorite entity triggers the info request for its address, with
        // InfoLoadedListener receiving the result; otherwise the tab switcher is hidden.
        if(hospitalEntity.isFavorite()){
        	new NavigationInfoTask(this, hospitalEntity.getAddress(), new InfoLoadedListener(this)).execute();
        }else{
        	hospitalContainer.setVisibility(View.GONE);
        }
        
        // Index 0 selects the map tab; any other value selects the inner tab.
        if(tabIndex == 0){
			showMapTab();
		}else{
			showInnerTab();
		}
	
    }
    
    
    private void initActionBar() {
		com.actionbarsherlock.app.ActionBar actionBar = ActionBarHelper.setup(this,
				getSupportActionBar(), R.string.hospitalMapNavigation);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setIcon(R.drawable.icon_back_gray);
		// The action bar is set up with title and back icon but then hidden.
		actionBar.hide();
	}
    

    @Override
    protected void onStart() {
        super.onStart();
    }
    
    
    final void showMapTab() {
		FragmentManager fm = getSupportFragmentManager();
		// The map fragment is built once and reused on later switches.
		if(mapFragment == null){
			mapFragment = HospitalMapNavigationFragment.getInstance(hospitalEntity);
		}
		// commitAllowingStateLoss avoids the exception a normal commit throws once state has been
		// saved.
		fm.beginTransaction()
				.replace(R.id.hospital_navigation_father, mapFragment)
				.commitAllowingStateLoss();
	}
    
    private void showInnerTab(){
		// A new inner fragment is made on every switch, from whatever navigationId and
		// navigationUrl hold at that moment.
		innerFragment = HospitalInnerNavigationFragment.getInstance(navigationId, navigationUrl);
		FragmentManager fm = getSupportFragmentManager();
		fm.beginTransaction()
			.replace(R.id.hospital_navigation_father, innerFragment)
			.commitAllowingStateLoss();
    }
    

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// tabIndex is updated before the swap, so onSaveInstanceState records the tab that is on
		// screen.
		switch (checkedId) {
		case R.id.hospital_navigation_map:
			tabIndex = 0;
			showMapTab();
			break;

		case R.id.hospital_navigation_inner:
			tabIndex = 1;
			showInnerTab();
			break;
		default:
			break;

		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.map_navigation_back:
			finish();
			break;

		default:
			break;
		}

	}
	
	 @Override
	 protected void onSaveInstanceState(Bundle outState) {
	 	super.onSaveInstanceState(outState);
	 	// The keys match those onCreate reads: hospital for the entity and tag for the tab index.
	 	outState.putSerializable("hospital", hospitalEntity);
	 	outState.putInt("tag", tabIndex);
	 }
	 

}
