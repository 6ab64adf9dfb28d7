/*
 * Binds the app to VoeRemoteService and hands the remote audio interface to one AudioClient. When
 * the service connects, the binder is wrapped as IVoeRemoteService and passed to the client. The
 * connected flag is then set, and EBStartAudioService(true) is posted on the default EventBus so
 * other components learn that audio is ready. The bind and unbind calls read that flag, so
 * repeating either call does nothing. The flag only turns true inside the callback, so a second
 * bind issued before the connection arrives still reaches bindService.
 */
package com.dorraria.conf.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tb.base.enumeration.eventbus.EBStartAudioService;

import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tb.audio.client.AudioClient;
import tb.audio.service.IVoeRemoteService;
import tb.audio.service.VoeRemoteService;
import tb.audio.service.VoeRemoteStub;

public class AudioEvent {
	/**
	 * True from onServiceConnected until onServiceDisconnected or unbindVoeService.
	 */
	boolean mbVoeServiceConnect = false;
	IVoeRemoteService	mServiceVoeRemote = null;
	AudioClient mTbVoeMgr = null;
	
	public AudioEvent() {
		mTbVoeMgr = new AudioClient();
	}
	
	 private ServiceConnection mServiceConnectionVoe = new ServiceConnection() {
			public void onServiceConnected(ComponentName className, IBinder binder) {
				mServiceVoeRemote = VoeRemoteStub.asInterface(binder);
				LOG.debug("voe service onServiceConnected");
				mTbVoeMgr.setService(mServiceVoeRemote);
				mbVoeServiceConnect = true;
				EventBus.getDefault().post(new EBStartAudioService(true));
			}
			public void onServiceDisconnected(ComponentName className) {
				LOG.debug("voe service onServiceDisconnected");
				mbVoeServiceConnect = false;
				mServiceVoeRemote = null;
				mTbVoeMgr.setService(null);
			}
		};
	    Logger LOG = LoggerFactory.getLogger(AudioEvent.class);

		/**
		 * Returns bindService's result, or false when already connected, so false does not always
		 * mean the bind failed.
		 */
		public boolean bindVoeService(Context context) {
			boolean	bRet = false;
			if (mbVoeServiceConnect) {
				LOG.debug("bindVoeService,has bound");
			} else {
				bRet =  context.bindService(new Intent(context, VoeRemoteService.class), mServiceConnectionVoe, Context.BIND_AUTO_CREATE);
			}
			return bRet;
		}
		/**
		 * The flag is cleared here because the platform does not call onServiceDisconnected on a
		 * normal unbind; the stored interface and the AudioClient's service are left as they were.
		 */
		public boolean unbindVoeService(Context context) {
			boolean	bUnbind = false;
			if (!mbVoeServiceConnect) {
				LOG.debug("unbindVoeService,has unbound");
			} else {
				LOG.debug("unbindVoeService");
				mbVoeServiceConnect = false;
				context.unbindService(mServiceConnectionVoe);
				bUnbind = true;
			}
			return bUnbind;
		}
		public AudioClient getTbVoeMgr(){
			return mTbVoeMgr;
		}
}
