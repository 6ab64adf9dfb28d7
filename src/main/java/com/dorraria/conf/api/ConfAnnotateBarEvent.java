/*
 * Sets which annotation toolbar buttons inside a Panel are enabled or selected. It reads the local
 * user's annotation permission from the app's ConfApi, which needs the self user added during
 * conference init.
 */
package com.dorraria.conf.api;

import android.widget.TextView;

import com.tb.base.ui.control.Panel;
import com.tb.conf.api.struct.CTBUserEx;
import com.tb.conf.api.struct.ant.CAntThumbnail;
import com.dorraria.base.app.TbConfClientGlobalApp;

import app.conference.res.Id;

public class ConfAnnotateBarEvent {
	private TbConfClientGlobalApp	mApp = null;
	
    public ConfAnnotateBarEvent(TbConfClientGlobalApp app) {
		mApp = app;
	}
    
    /**
     * The photo button is enabled only when both hold: the user has annotation permission and the
     * thumbnail's module type is 2. Any other combination disables it.
     */
    public void initAnnotatePhoto(Panel panelAnnotateBar, CAntThumbnail antThumbNail) {
		CTBUserEx UserInfo = mApp.getConfApi().getConfUsersEvent().getSelfUserInfo();

        TextView tvPhoto = (TextView)panelAnnotateBar.findViewById(Id.panel_annto_toolbar_tv_photo);
        if (!UserInfo.HasPermissionAnnotation())
        {
            tvPhoto.setEnabled(false);
        }else{
            // the photo button is only available for module type 2
            if(antThumbNail.moduleType == 2){
            	tvPhoto.setEnabled(true);
            }else {
            	tvPhoto.setEnabled(false);
            }
        }
    }
    
    /**
     * A null panel returns at once. The photo button is always disabled here, and brush and eraser
     * follow bAnnotateState.
     */
    public void setAnnotateState(Panel panelAnnotateBar, boolean bAnnotateState, CAntThumbnail antThumbNail) {
    	if(panelAnnotateBar == null){
    		return;
    	}
		TextView tvBrush = (TextView)panelAnnotateBar.findViewById(Id.panel_annto_toolbar_tv_brush);
        TextView tvBrushColor = (TextView)panelAnnotateBar.findViewById(Id.panel_annto_toolbar_tv_style);
        TextView tvEraser = (TextView)panelAnnotateBar.findViewById(Id.panel_annto_toolbar_tv_eraser);
        TextView tvPhoto = (TextView)panelAnnotateBar.findViewById(Id.panel_annto_toolbar_tv_photo);
        tvPhoto.setEnabled(false);

        if(bAnnotateState){
        	tvBrush.setEnabled(true);
        	tvEraser.setEnabled(true);
        }else{
        	tvBrush.setEnabled(false);
        	tvEraser.setEnabled(false);
        }
        
        // Both tools are deselected first, so the isSelected check below always takes the else
        // branch: the style button ends up disabled and deselected.
        tvBrush.setSelected(false);
        tvEraser.setSelected(false);
        
        if(tvBrush.isSelected())
        {
            tvBrushColor.setEnabled(true);
        }else{
            tvBrushColor.setEnabled(false); 
            tvBrushColor.setSelected(false);
        }
    }
}
