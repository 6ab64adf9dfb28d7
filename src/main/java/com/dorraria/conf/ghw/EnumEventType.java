/*
 * Declares the single event constant btn_menuScan for this package.
 */
package com.dorraria.conf.ghw;

public enum EnumEventType {
	btn_menuScan
	;
}
