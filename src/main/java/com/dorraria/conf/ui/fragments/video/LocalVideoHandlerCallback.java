/*
 * Handler callback for the fragment's local-video handler; returning false leaves unknown messages
 * to the Handler's own handleMessage.
 */
package com.dorraria.conf.ui.fragments.video;

import android.os.Handler;
import android.os.Message;

class LocalVideoHandlerCallback implements Handler.Callback {

	final LocalVideoFragment owner;
	
	LocalVideoHandlerCallback(final LocalVideoFragment owner) {
		this.owner = owner;
	}

	@Override
	public boolean handleMessage(Message msg) {

		// message 1 ends the camera switch cool-down
		if (1 == msg.what) {
			// Written on the handler's thread, without synchronisation.
			owner.mbVideoChanged = false;
		} else {
			return false;
		}

		return true;
	}
}
