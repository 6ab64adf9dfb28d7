/*
 * Holds the filter options that come with an expert list: level-one departments each with their
 * second-level departments, consult types, and academic titles. Each class fills its own instance
 * from a JSONObject in fromJson and returns it, so calls chain as new X().fromJson(json). After
 * fromJson, a missing array gives an empty list rather than null. Missing strings read as empty
 * through optString, and missing ints read as 0 through optInt. Every class is Serializable with a
 * fixed serialVersionUID.
 */
package com.talvetor.guahao.consult.home.expert;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConsultExpertDynamicFilterEntity implements Serializable {
	/**
	 * Changing this id makes instances serialized under the old id fail to deserialize.
	 */
	private static final long serialVersionUID = -2730342488416836978L;
    /**
     * This is null until fromJson or the setter runs. fromJson always sets a non-null list.
     */
    private List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity> departments;
    private List<ConsultExpertDynamicFilterEntity.ConsultTypeEntity> consultTypes;
    private List<ConsultExpertDynamicFilterEntity.AcademicTitleEntity> academicTitles;

    public List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity> getDepartments() {
        return departments;
    }

    public void setDepartments(
            List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity> departments) {
        this.departments = departments;
    }

    public List<ConsultExpertDynamicFilterEntity.ConsultTypeEntity> getConsultTypes() {
        return consultTypes;
    }

    public void setConsultTypes(List<ConsultExpertDynamicFilterEntity.ConsultTypeEntity> consultTypes) {
        this.consultTypes = consultTypes;
    }

    public List<ConsultExpertDynamicFilterEntity.AcademicTitleEntity> getAcademicTitles() {
        return academicTitles;
    }

    public void setAcademicTitles(List<ConsultExpertDynamicFilterEntity.AcademicTitleEntity> academicTitles) {
        this.academicTitles = academicTitles;
    }

    /**
     * Lists are parsed in order: departments, consult types, then academic titles. getJSONObject
     * throws JSONException when an array element is not an object, for example ["x"] in
     * stdDeptList. If that happens partway through, the lists already set on this instance stay
     * set.
     */
    public ConsultExpertDynamicFilterEntity fromJson(JSONObject dynamicFilterJson) throws JSONException {
        // optJSONArray returns null when the key is absent or not an array, and that leaves the
        // list empty.
        JSONArray deparmentsArray = dynamicFilterJson.optJSONArray("stdDeptList");
        List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity> departments = new ArrayList<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity>();
        if (null != deparmentsArray && deparmentsArray.length() > 0) {
            for (int i = 0; i < deparmentsArray.length(); i++) {
                ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity deparment =
                        new ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity();
                // fromJson fills and returns the same object, so this reassignment keeps the same
                // reference.
                deparment = deparment.fromJson(deparmentsArray.getJSONObject(i));
                departments.add(deparment);
            }
        }
        setDepartments(departments);

        // Consult types are read from the "consultTypeList" array. An absent key yields an empty
        // list.
        JSONArray consultTypesArray = dynamicFilterJson.optJSONArray("consultTypeList");
        List<ConsultExpertDynamicFilterEntity.ConsultTypeEntity> consultTypes = new ArrayList<ConsultExpertDynamicFilterEntity.ConsultTypeEntity>();
        if (null != consultTypesArray && consultTypesArray.length() > 0) {
            for (int i = 0; i < consultTypesArray.length(); i++) {
                ConsultExpertDynamicFilterEntity.ConsultTypeEntity consultType = new ConsultExpertDynamicFilterEntity.ConsultTypeEntity();
                consultType = consultType.fromJson(consultTypesArray.getJSONObject(i));
                consultTypes.add(consultType);
            }
        }
        setConsultTypes(consultTypes);

        // Academic titles are read from "academicTitleList" the same way.
        JSONArray academicTitlesArray = dynamicFilterJson.optJSONArray("academicTitleList");
        List<ConsultExpertDynamicFilterEntity.AcademicTitleEntity> academicTitles = new ArrayList<ConsultExpertDynamicFilterEntity.AcademicTitleEntity>();
        if (null != academicTitlesArray && academicTitlesArray.length() > 0) {
            for (int i = 0; i < academicTitlesArray.length(); i++) {
                ConsultExpertDynamicFilterEntity.AcademicTitleEntity academicTitle = new ConsultExpertDynamicFilterEntity.AcademicTitleEntity();
                academicTitle = academicTitle.fromJson(academicTitlesArray.getJSONObject(i));
                academicTitles.add(academicTitle);
            }
        }
        setAcademicTitles(academicTitles);

        // Returning this lets ConsultExpertEntity create and parse in one expression.
        return this;
    }

    /**
     * A top-level department: a name plus the sub-departments that the detail pane shows when this
     * department is picked.
     */
    public static class DepartmentLevelOneEntity implements Serializable {
    	private static final long serialVersionUID = -2377838140256711332L;
        private String name;
        private List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity> secondLevelDepts;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity> getSecondLevelDepts() {
            return secondLevelDepts;
        }

        public void setSecondLevelDepts(
                List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity> secondLevelDepts) {
            this.secondLevelDepts = secondLevelDepts;
        }

        public ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity fromJson(JSONObject dynamicFilterJson) throws JSONException {

            // optString gives an empty string when "name" is absent.
            setName(dynamicFilterJson.optString("name"));

            // Sub-departments come from "secondStdDeptList". An element that is not an object
            // makes getJSONObject throw, and the exception propagates out of this method.
            JSONArray deparmentsArray = dynamicFilterJson.optJSONArray("secondStdDeptList");
            List<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity> departments = new ArrayList<ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity>();
            if (null != deparmentsArray && deparmentsArray.length() > 0) {
                for (int i = 0; i < deparmentsArray.length(); i++) {
                    ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity deparment = new ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity();
                    deparment = deparment.fromJson(deparmentsArray.getJSONObject(i));
                    departments.add(deparment);
                }
            }
            // This is set even when empty, so getSecondLevelDepts returns non-null after fromJson.
            setSecondLevelDepts(departments);

            return this;
        }

        /**
         * A sub-department with string id and name. This is the object the detail pane hands to
         * its listener when a row is tapped.
         */
        public static class DepartmentLevelTwoEntity implements Serializable {
    		private static final long serialVersionUID = -5375702882582125075L;
    		private String deptId;
            private String deptName;

            public String getDeptId() {
                return deptId;
            }

            public void setDeptId(String deptId) {
                this.deptId = deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }

            /**
             * No exception is declared because optString never throws. Absent keys become empty
             * strings.
             */
            public ConsultExpertDynamicFilterEntity.DepartmentLevelOneEntity.DepartmentLevelTwoEntity fromJson(JSONObject depertmentsJson) {
                setDeptId(depertmentsJson.optString("deptId"));
                setDeptName(depertmentsJson.optString("deptName"));
                return this;
            }
        }
    }

    /**
     * A consult type: an int code plus a display name. The list of these is passed by the activity
     * to the screening popup.
     */
    public static class ConsultTypeEntity implements Serializable {
    	private static final long serialVersionUID = -2756043164685381165L;
        private String name;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ConsultExpertDynamicFilterEntity.ConsultTypeEntity fromJson(JSONObject consultTypeJson) {
            // optInt yields 0 when "type" is absent or not numeric.
            setType(consultTypeJson.optInt("type"));
            setName(consultTypeJson.optString("name"));
            return this;
        }
    }

    /**
     * An academic title: an int titleId plus a name. The list of these also goes to the screening
     * popup.
     */
    public static class AcademicTitleEntity implements Serializable {
    	private static final long serialVersionUID = 2524997904911575253L;
        private String name;
        private int titleId;

        public int getTitleId() {
            return titleId;
        }

        public void setTitleId(int titleId) {
            this.titleId = titleId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public ConsultExpertDynamicFilterEntity.AcademicTitleEntity fromJson(JSONObject academicTitleJson) {
            // titleId reads as 0 when the key is absent or not numeric.
            setTitleId(academicTitleJson.optInt("titleId"));
            setName(academicTitleJson.optString("name"));
            return this;
        }
    }
}
