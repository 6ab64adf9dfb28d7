/*
 * Holds the booking details for a clinic slot: hospital, department, expert, fee, patient age and
 * sex limits, visit date and time, escort flag, the time sections and the per-visit-type forms to
 * fill. The forms nest as RequiredConfig, which lists RequiredEntry fields, each with its
 * NameValuePair options. The three nested types are inner, not static, classes, so each must be
 * created from an OrderInfo instance, and serializing one also writes its enclosing OrderInfo.
 * Both top-level lists start empty, but their setters store the given list by reference.
 */
package com.talvetor.guahao.appointment.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderInfo implements Serializable {

	private static final long serialVersionUID = -5847370289249899029L;
	private String hospDeptId;
	private String deptName;

	private int clinicFee;
	private String clinicTypeId;
	private String clinicTypeName;

	private String hospId;
	private String hospName;
	private String expertId;
	private String expertName;

	private int ageLowerLimit;
	private int ageTopLimit;
	private int sexLimit;

	private String visitDate;
	private String visiteTime;

	private boolean hasEscort;
	private List<TimeSection> timeSections = new ArrayList<TimeSection>();

	/**
	 * One time slot: an id, a number and its display text, all unset until the setters run.
	 */
	public class TimeSection implements Serializable {

		private static final long serialVersionUID = -7491119164891971117L;
		private String timeId;
		private int availableNumber;
		private String timeSectionString;

		public TimeSection() {
		}

		public String getTimeId() {
			return timeId;
		}

		public void setTimeId(String timeId) {
			this.timeId = timeId;
		}

		public void setAvailableNumber(int availableNumber) {
			this.availableNumber = availableNumber;
		}

		public String getTimeSectionString() {
			return timeSectionString;
		}

		public void setTimeSectionString(String timeSectionString) {
			this.timeSectionString = timeSectionString;
		}

		@Override
		public String toString() {
			return "TimeSection [timeId=" + timeId + ", availableNumber="
					+ availableNumber + ", timeSectionString="
					+ timeSectionString + "]";
		}

	}

	private List<RequiredConfig> requiredConfigs = new ArrayList<RequiredConfig>();

	/**
	 * Form for one visit type, identified by visiteTypeId and visiteTypeName, holding its list of
	 * RequiredEntry fields.
	 */
	public class RequiredConfig implements Serializable {

		private static final long serialVersionUID = -2150481111866223655L;
		private String visiteTypeId;
		private String visiteTypeName;

		private boolean required;
		private List<RequiredEntry> requiredEntries;

		/**
		 * Starts as not required with an empty entry list, so getRequiredEntries is non-null until
		 * setRequiredEntries stores another list.
		 */
		public RequiredConfig() {
			required = false;
			requiredEntries = new ArrayList<RequiredEntry>();
		}

		public String getVisiteTypeId() {
			return visiteTypeId;
		}

		public void setVisiteTypeId(String visiteTypeId) {
			this.visiteTypeId = visiteTypeId;
		}

		public String getVisiteTypeName() {
			return visiteTypeName;
		}

		public void setVisiteTypeName(String visiteTypeName) {
			this.visiteTypeName = visiteTypeName;
		}

		public void setRequired(boolean required) {
			this.required = required;
		}

		public boolean isRequired() {
			return this.required;
		}

		/**
		 * Returns the live list, so the caller's edits change this config.
		 */
		public List<RequiredEntry> getRequiredEntries() {
			return requiredEntries;
		}

		public void setRequiredEntries(List<RequiredEntry> entries) {
			requiredEntries = entries;
		}

		@Override
		public String toString() {
			return "RequiredConfig [visiteTypeId=" + visiteTypeId
					+ ", visiteTypeName=" + visiteTypeName
					+ ", requiredEntries=" + requiredEntries + "]";
		}

	}

	/**
	 * One form field: name, memo, validator string, int type, required flag and its list of
	 * name/value options.
	 */
	public class RequiredEntry implements Serializable {

		private static final long serialVersionUID = -6766792777223220215L;
		private String name, memo, validator;
		private int type;
		private List<NameValuePair> nameValues;
		private boolean required;

		public RequiredEntry() {
			nameValues = new ArrayList<NameValuePair>();
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getMemo() {
			return memo;
		}

		public void setMemo(String memo) {
			this.memo = memo;
		}

		public String getValidator() {
			return validator;
		}

		public void setValidator(String validator) {
			this.validator = validator;
		}

		/**
		 * Returns the live list, so the caller's edits change this entry.
		 */
		public List<NameValuePair> getNameValues() {
			return nameValues;
		}

		/**
		 * Clears and refills the entry's own list instead of keeping the caller's, so later
		 * changes to the argument are not seen here; NameValues items are accepted, and a null
		 * argument makes addAll throw NullPointerException.
		 */
		public void setNameValues(List<? extends NameValuePair> values) {
			if (nameValues == null)
				nameValues = new ArrayList<NameValuePair>();
			nameValues.clear();
			nameValues.addAll(values);
		}

		/**
		 * Returns null both when no option has that name and when the matching option's value is
		 * null.
		 */
		public String getValueByName(String name) {
			NameValuePair entity = findNameValue(name);
			return entity == null ? null : entity.getValue();
		}

		/**
		 * Linear search that returns the first option whose name equals the argument, so with
		 * duplicates the earlier one wins. An option with a null name throws NullPointerException,
		 * while a null argument just matches nothing.
		 */
		public NameValuePair findNameValue(String name) {
			for (NameValuePair entry : nameValues) {
				if (entry.getName().equals(name))
					return entry;
			}
			return null;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		@Override
		public String toString() {
			return "RequiredEntry [name=" + name + ", memo=" + memo + ", type="
					+ type + ", validator=" + validator + ", nameValues="
					+ nameValues + "]";
		}

		public boolean isRequired() {
			return this.required;
		}

		public void setRequired(boolean required) {
			this.required = required;
		}
	}

	public OrderInfo() {
	}

	public String getHospDeptId() {
		return hospDeptId;
	}

	public void setHospDeptId(String hospDeptId) {
		this.hospDeptId = hospDeptId;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public int getClinicFee() {
		return clinicFee;
	}

	public void setClinicFee(int clinicFee) {
		this.clinicFee = clinicFee;
	}

	public void setClinicTypeId(String clinicTypeId) {
		this.clinicTypeId = clinicTypeId;
	}

	public void setClinicTypeName(String clinicTypeName) {
		this.clinicTypeName = clinicTypeName;
	}

	public void setExpertId(String expertId) {
		this.expertId = expertId;
	}

	public void setExpertName(String expertName) {
		this.expertName = expertName;
	}

	public int getAgeLowerLimit() {
		return ageLowerLimit;
	}

	public void setAgeLowerLimit(int ageLowerLimit) {
		this.ageLowerLimit = ageLowerLimit;
	}

	public int getAgeTopLimit() {
		return ageTopLimit;
	}

	public void setAgeTopLimit(int ageTopLimit) {
		this.ageTopLimit = ageTopLimit;
	}

	public int getSexLimit() {
		return sexLimit;
	}

	public void setSexLimit(int sexLimit) {
		this.sexLimit = sexLimit;
	}

	public void setHospName(String hospName) {
		this.hospName = hospName;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}

	public void setVisiteTime(String visiteTime) {
		this.visiteTime = visiteTime;
	}

	public boolean isHasEscort() {
		return hasEscort;
	}

	public void setHasEscort(boolean hasEscort) {
		this.hasEscort = hasEscort;
	}

	public List<TimeSection> getTimeSections() {
		return timeSections;
	}

	/**
	 * Stores the reference as given; passing null replaces the initial empty list with null.
	 */
	public void setTimeSections(List<TimeSection> timeSections) {
		this.timeSections = timeSections;
	}

	public List<RequiredConfig> getRequiredConfigs() {
		return requiredConfigs;
	}

	/**
	 * Same by-reference storage as setTimeSections.
	 */
	public void setRequiredConfigs(List<RequiredConfig> configs) {
		requiredConfigs = configs;
	}

	@Override
	public String toString() {
		return "OrderInfo [hospDeptId=" + hospDeptId + ", deptName=" + deptName
				+ ", clinicFee=" + clinicFee + ", clinicTypeId=" + clinicTypeId
				+ ", clinicTypeName=" + clinicTypeName + ", hospId=" + hospId
				+ ", hospName=" + hospName + ", expertId=" + expertId
				+ ", expertName=" + expertName + ", ageLowerLimit="
				+ ageLowerLimit + ", ageTopLimit=" + ageTopLimit
				+ ", sexLimit=" + sexLimit + ", visitDate=" + visitDate
				+ ", visiteTime=" + visiteTime + ", hasEscort=" + hasEscort
				+ ", timeSections=" + timeSections + ", requiredConfigs="
				+ requiredConfigs + "]";
	}

}
