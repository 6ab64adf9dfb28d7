/*
 * Concrete service binder whose incoming register and unregister calls add to or remove from the
 * service's shared RemoteCallbackList.
 */
package com.talvetor.guahao.updateVersion;

class DownloadServiceBinder extends DownloadServiceStub {
	final NewVersionDownloadService service;

	DownloadServiceBinder(NewVersionDownloadService service) {
		this.service = service;
	}

	@Override
	public void unregisterCallback(DownloadCallback callback) {
		service.callbacks.unregister(callback);
	}

	@Override
	public void registerCallback(DownloadCallback callback) {
		service.callbacks.register(callback);
	}
}
