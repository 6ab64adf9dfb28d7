/*
 * Receives download events, which can arrive on a Binder thread, and posts them to the fragment's
 * activity UI thread as DismissRunnable or ProgressUpdateRunnable. The percent value is not passed
 * on.
 */
package com.talvetor.guahao.updateVersion;

class ProgressCallback extends DownloadCallbackStub {
	final DownloadProgressFragment fragment;
	
	ProgressCallback(DownloadProgressFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFinished(int status) {
		fragment.getActivity().runOnUiThread(new DismissRunnable(this, status));
	}

	@Override
	public void onProgress(int percent, long progress, long total) {
		fragment.getActivity().runOnUiThread(			new ProgressUpdateRunnable(this, total, progress));
	}
}
