/*
 * Plain holder for a dossier's type, dossier id and patient id, decoded from a push.
 */
package com.talvetor.guahao.common.push.message;

public class DossierInfo {

	public int type;
	public String dossierId;
	public String patientId;
	
}
