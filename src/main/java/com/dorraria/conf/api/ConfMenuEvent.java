/*
 * Sets the enabled state and icons of the conference options menu from the local user's state,
 * which is read fresh from the app's conference API on each call. initMenu updates the audio,
 * video and new-whiteboard items, then calls initMenuHandup and initMenuThumbnail. Those two can
 * also be called on their own to refresh just the hand-raise or thumbnail item. Each method does
 * nothing when given a null menu.
 */
package com.dorraria.conf.api;

import android.view.Menu;
import android.view.MenuItem;

import com.tb.conf.api.struct.CTBUserEx;
import com.dorraria.base.app.TbConfClientGlobalApp;

import app.conference.res.DrawableIds;
import app.conference.res.Id;

public class ConfMenuEvent {
	private TbConfClientGlobalApp	mApp = null;
	
	public ConfMenuEvent(TbConfClientGlobalApp mApp) {
		super();
		this.mApp = mApp;
	}
	
	/**
	 * Returns false only for a null menu, otherwise true. Each looked-up item id must exist in the
	 * menu, because findItem returns null for an absent id and the result is used directly.
	 */
	public boolean initMenu(Menu menu) {
		if (menu != null) {
			MenuItem menuItem = menu.findItem(Id.menu_audio);
			CTBUserEx userInfo = mApp.getConfApi().getConfUsersEvent().getSelfUserInfo();
			// Permission is tested before request state. Without permission, a pending request
			// shows the forbid icon rather than the wait icon.
			if (userInfo.HasPermissionSendAudio()) {
				if (userInfo.IsAudioReq()) {
					menuItem.setIcon(DrawableIds.ic_menu_audio_wait);
				} else if (userInfo.IsAudioEnabled()) {
					menuItem.setIcon(DrawableIds.ic_menu_audio_open);
				} else {
					menuItem.setIcon(DrawableIds.ic_menu_audio_close);
				}
			} else {
				if (userInfo.IsAudioReq()) {
					menuItem.setIcon(DrawableIds.ic_menu_audio_forbid);
				} else {
					menuItem.setIcon(DrawableIds.ic_menu_audio_close_and_forbid);
				}
			}
			
			menuItem = menu.findItem(Id.menu_video);
			if (userInfo.HasPermissionSendVideo()) {
				if (userInfo.IsVideoReq_USB()) {
					menuItem.setIcon(DrawableIds.ic_menu_video_wait);
				} else if (userInfo.IsVideoEnabled_USB()) {
					// With USB video enabled, the icon also shows whether the local video window
					// is visible.
					if (userInfo.IsVideoWndShow()) {
						menuItem.setIcon(DrawableIds.ic_menu_video_open);
					} else {
						menuItem.setIcon(DrawableIds.ic_menu_video_no_local_show);
					}
				} else {
					menuItem.setIcon(DrawableIds.ic_menu_video_close);
				}
			} else {
				if (userInfo.IsVideoReq_USB()) {
					menuItem.setIcon(DrawableIds.ic_menu_video_forbid);
				} else {
					menuItem.setIcon(DrawableIds.ic_menu_video_close_and_forbid);
				}
			}
			
			menuItem = menu.findItem(Id.menu_new_wb);
			// Only the presenter may create a new whiteboard.
			if (mApp.getConfApi().getTbConfMgr().ConfIsSelfPresenter()) {
				menuItem.setEnabled(true);
			} else {
				menuItem.setEnabled(false);
			}
			
			initMenuHandup(menu);
			initMenuThumbnail(menu);
		} else {
			return false;
		}
		return true;
	}
	
	public void initMenuHandup(Menu menu) {
		if (menu != null) {
			MenuItem menuItem = menu.findItem(Id.menu_hand);
			// The presenter and the host cannot raise a hand, so the item is disabled for them.
			// The icon still reflects the current hand-raise state.
			if (mApp.getConfApi().getTbConfMgr().ConfIsSelfPresenter()
					|| mApp.getConfApi().getTbConfMgr().ConfIsSelfHost()) {
				menuItem.setEnabled(false);
			} else {
				menuItem.setEnabled(true);
			}
			if (mApp.getConfApi().getConfUsersEvent().getSelfUserInfo().IsHandup()) {
				menuItem.setIcon(DrawableIds.ic_menu_hands_up);
			} else {
				menuItem.setIcon(DrawableIds.menu_conf_bar_handup_bg);
			}
		}
	}
	
	public void initMenuThumbnail(Menu menu) {
		if (menu != null) {
			MenuItem menuItem = menu.findItem(Id.menu_thumbnail);
			// Thumbnails need at least one loaded document.
			if (mApp.getConfApi().getTbConfMgr().AntGetDocCount() > 0) {
				menuItem.setEnabled(true);
			} else {
				menuItem.setEnabled(false);
			}
		}
	}
}
