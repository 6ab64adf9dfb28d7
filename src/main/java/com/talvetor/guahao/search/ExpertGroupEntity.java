/*
 * Holds one expert group's search data as a mutable, serializable bean. It carries the group's
 * ids, name, title, hospital, department, level, disease skills, skill names, photos, a number and
 * a URL. groupId, groupCode, level, number and url have setters but no getters here.
 */
package com.talvetor.guahao.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 专家团队相关组信息
 */
public class ExpertGroupEntity implements Serializable{

	/**
	 * A fixed serialVersionUID keeps serialized instances readable across compatible changes to
	 * this class.
	 */
	private static final long serialVersionUID = -8096807990317012647L;
	
	private long groupId;
	
	private String groupCode;
	
	private String groupName;
	
	private String groupTitle;
	
	private List<DiseaseSkill> diseaseSkills;
	
	private String hospital;
	
	private int level;
	
	private String department;

	private List<String> skillNames;
	
	/**
	 * Both lists start empty, so their getters return non-null until a setter replaces them;
	 * memberPhotos gets no default and stays null until set.
	 */
	public ExpertGroupEntity(){
		diseaseSkills = new ArrayList<DiseaseSkill>();
		skillNames = new ArrayList<String>();
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupTitle() {
		return groupTitle;
	}

	public void setGroupTitle(String groupTitle) {
		this.groupTitle = groupTitle;
	}

	public void setGroupId(long groupId) {
		this.groupId = groupId;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}

	public String getDepartment() {
		return department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * Returns the stored list itself, so adding to it changes this entity.
	 */
	public List<DiseaseSkill> getDiseaseSkills() {
		return diseaseSkills;
	}

	/**
	 * Stores the caller's list as is, so later changes by either side are shared; passing null
	 * makes the getter return null.
	 */
	public void setDiseaseSkills(List<DiseaseSkill> diseaseSkills) {
		this.diseaseSkills = diseaseSkills;
	}

	public String getHospital() {
		return hospital;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}
	
    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

	public List<String> getSkillNames() {
		return skillNames;
	}
	
	public void setSkillNames(List<String> skillNames) {
		this.skillNames = skillNames;
	}

	private String leadDoctorPhoto;

	public void setLeadDoctorPhoto(String leadDoctorPhoto) {
		this.leadDoctorPhoto = leadDoctorPhoto;
	}

	public String getLeadDoctorPhoto() {
		return leadDoctorPhoto;
	}

	private List<String> memberPhotos;

	public void setMemberPhotos(List<String> memberPhotos) {
		this.memberPhotos = memberPhotos;
	}

	public List<String> getMemberPhotos() {
		return memberPhotos;
	}

	/**
	 * Written only through its setter; this class has no getter for it.
	 */
	private int number;

	public void setNumber(int number) {
		this.number = number;
	}

	private String url;

	public void setUrl(String url) {
		this.url = url;
	}
}
