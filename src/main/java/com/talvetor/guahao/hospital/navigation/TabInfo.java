/*
 * Per-tab record: a fixed tag, fragment class and arguments, plus the fragment that TabManager
 * fills in lazily.
 */
package com.talvetor.guahao.hospital.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

final class TabInfo {
	Fragment fragment;
	final String tag;
	final Bundle args;
	final Class<?> clazz;
	TabInfo(String tag, Class<?> clss, Bundle args){
		this.tag = tag;
		this.clazz = clss;
		this.args = args;
	}
}
