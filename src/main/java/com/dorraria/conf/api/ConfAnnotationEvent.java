/*
 * Exposes the local and the received annotation objects; the class itself never assigns the
 * fields, so both getters return null.
 */
package com.dorraria.conf.api;

import com.tb.conf.api.struct.ant.CTBAntObj;

public class ConfAnnotationEvent {
	private CTBAntObj	mantObjSelf;
	private CTBAntObj	mantObjRecv; 
	
	public ConfAnnotationEvent() {
	}

	public CTBAntObj getMantObjSelf() {
		return mantObjSelf;
	}

	public CTBAntObj getMantObjRecv() {
		return mantObjRecv;
	}

}
