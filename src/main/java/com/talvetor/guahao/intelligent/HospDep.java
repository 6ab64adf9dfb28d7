/*
 * Serializable hospital department (id and name) that the result screen hands to RoomListFragment.
 */
package com.talvetor.guahao.intelligent;

import java.io.Serializable;

/**
 * 医院科室
 * 
 * 
 */
public class HospDep implements Serializable {

	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = 7816914928728682841L;
	public String id;
	public String name;
	
}
