/*
 * Initializing this class loads the native library network-shared through its static initializer.
 */
package com.tb.network;

public class NetWorkMgr {
	static {
		System.loadLibrary("network-shared");
	}
}
