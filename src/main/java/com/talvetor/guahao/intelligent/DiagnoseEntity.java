/*
 * Serializable question-and-result record that DiagnoseChooseActivity keeps on a stack in its
 * Bundle and DiagnoseResultActivity displays. Once the user responds, answer holds "1" or "0".
 */
package com.talvetor.guahao.intelligent;

import java.io.Serializable;
import java.util.List;

/**
 * 导诊
 * 
 */
public class DiagnoseEntity implements Serializable {
	/**
	 * 序列化ID
	 */
	private static final long serialVersionUID = -95798178666411979L;
	public String id;
	public String name;
	public String department;
	public String description;
	public String answer;
	public List<HospDep> hospDeps;
	public List<DiseaseEntity> diseases;
}
