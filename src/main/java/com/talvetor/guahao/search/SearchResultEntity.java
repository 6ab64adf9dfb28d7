/*
 * Holds the result of a combined search. moduleShows lists the sections the result page should
 * show and whether each is visible. The other fields carry the data for each kind of section. Each
 * nested type reads its own JSON object with optString and optInt. A missing key gives "" or the
 * stated default instead of throwing. Several JSON keys differ from the field names they fill. The
 * outer object is filled through its setters, so any section never set stays null.
 */
package com.talvetor.guahao.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 综合搜索结果（/common/mergesearch/list.json 的 assembleSearchRsVO）：要显示的模块及各模块的数据。
 */
public class SearchResultEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ModuleShow> moduleShows;
    private DiseaseInfo diseaseInfo;
    private ArrayList<CommonDisease> commonDiseases;
    private ExpertGroup expertGroup;
    private ExpertGroupAdv expertGroupAdv;
    private ArrayList<Expert> experts;
    private ArrayList<Hospital> hospitals;
    private ArrayList<Consult> consults;

    /**
     * The getter name differs from its field. It returns moduleShows, which stays null until
     * setModuleShows is called.
     */
    public List<ModuleShow> getModules() {
        return moduleShows;
    }

    public void setModuleShows(List<ModuleShow> moduleShows) {
        this.moduleShows = moduleShows;
    }

    public DiseaseInfo getDiseaseInfo() {
        return diseaseInfo;
    }

    public void setDiseaseInfo(DiseaseInfo diseaseInfo) {
        this.diseaseInfo = diseaseInfo;
    }

    public ArrayList<CommonDisease> getCommonDiseases() {
        return commonDiseases;
    }

    public void setCommonDiseases(ArrayList<CommonDisease> commonDiseases) {
        this.commonDiseases = commonDiseases;
    }

    public ExpertGroup getExpertGroup() {
        return expertGroup;
    }

    public void setExpertGroup(ExpertGroup expertGroup) {
        this.expertGroup = expertGroup;
    }

    public ExpertGroupAdv getExpertGroupAdv() {
        return expertGroupAdv;
    }

    public void setExpertGroupAdv(ExpertGroupAdv expertGroupAdv) {
        this.expertGroupAdv = expertGroupAdv;
    }

    public ArrayList<Expert> getExperts() {
        return experts;
    }

    public void setExperts(ArrayList<Expert> experts) {
        this.experts = experts;
    }

    public ArrayList<Hospital> getHospitals() {
        return hospitals;
    }

    public void setHospitals(ArrayList<Hospital> hospitals) {
        this.hospitals = hospitals;
    }

    public ArrayList<Consult> getConsults() {
        return consults;
    }

    public void setConsults(ArrayList<Consult> consults) {
        this.consults = consults;
    }

    /** 结果页的一个模块：tag 为模块键（diseaseInfo、expertList、hospitalList …） */
    public static class ModuleShow implements Serializable {
        private static final long serialVersionUID = 1L;
        public String tag;
        public String name;
        public boolean visible;

        public void parse(JSONObject json) {
            tag = json.optString("moduleKey");
            name = json.optString("moduleName");
            // If isShow is missing, it defaults to 1, so the module is visible. An explicit 0, or
            // any other value such as 2, hides the module.
            visible = json.optInt("isShow", 1) == 1;
        }
    }

    /** 命中的疾病 */
    public static class DiseaseInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String department;
        public String description;
        public String url;

        /**
         * Each field falls back to "" when its key is absent.
         */
        public void parse(JSONObject json) {
            name = json.optString("name");
            department = json.optString("department");
            description = json.optString("description");
            url = json.optString("url");
        }
    }

    /** 常见疾病 */
    public static class CommonDisease implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String url;

        public void parse(JSONObject json) {
            name = json.optString("name");
            url = json.optString("url");
        }
    }

    /** 专家团队 */
    public static class ExpertGroup implements Serializable {
        private static final long serialVersionUID = 1L;
        public String teamName;
        public String teamIntroduction;
        public String teamDoctorPhoto;
        /**
         * Both lists start empty, so a group that is never parsed still has non-null lists.
         */
        public List<DiseaseSkill> diseaseSkills = new ArrayList<DiseaseSkill>();
        public List<String> memberPhotos = new ArrayList<String>();
        public String url;

        public void parse(JSONObject json) {
            teamName = json.optString("teamName");
            teamIntroduction = json.optString("teamIntroduction");
            // This field is filled from the leadDoctorPhoto key.
            teamDoctorPhoto = json.optString("leadDoctorPhoto");
            url = json.optString("url");
            // The lists are replaced, not appended to, so parsing the same object twice does not
            // produce duplicates.
            diseaseSkills = new ArrayList<DiseaseSkill>();
            JSONArray diseases = json.optJSONArray("diseaseList");
            if (diseases != null) {
                for (int i = 0; i < diseases.length(); i++) {
                    JSONObject item = diseases.optJSONObject(i);
                    DiseaseSkill skill = new DiseaseSkill();
                    // The disease's id is stored as the skill's category, and its name as the
                    // name.
                    skill.setCategory(item.optString("diseaseId"));
                    skill.setName(item.optString("diseaseName"));
                    diseaseSkills.add(skill);
                }
            }
            memberPhotos = new ArrayList<String>();
            // Each array element is an object. Only its photourl string is kept, in array order.
            JSONArray photos = json.optJSONArray("memberPhotoList");
            if (photos != null) {
                for (int i = 0; i < photos.length(); i++) {
                    memberPhotos.add(photos.optJSONObject(i).optString("photourl"));
                }
            }
        }
    }

    /** 专家团队推广 */
    public static class ExpertGroupAdv implements Serializable {
        private static final long serialVersionUID = 1L;
        public String name;
        public String introduction;
        public String photo;

        /**
         * This keeps only the name, the introduction and the photo address.
         */
        public void parse(JSONObject json) {
            name = json.optString("name");
            introduction = json.optString("introduction");
            photo = json.optString("photo");
        }
    }

    /** 医生 */
    public static class Expert implements Serializable {
        private static final long serialVersionUID = 1L;
        public String doctorId;
        public String doctorName;
        public String doctorImg;
        public String technicalTitle;
        public String hospitalName;
        public String deptName;
        public String expertGroupName;
        public String feature;
        public String score;
        public int orderCount;
        public int orderFlag;
        public int consultFlag;

        public void parse(JSONObject json) {
            doctorId = json.optString("doctorId");
            doctorName = json.optString("doctorName");
            doctorImg = json.optString("doctorImg");
            technicalTitle = json.optString("technicalTitle");
            hospitalName = json.optString("hospitalName");
            deptName = json.optString("deptName");
            // The team name arrives under the key teamName.
            expertGroupName = json.optString("teamName");
            feature = json.optString("feature");
            // A missing score becomes the string "0". Missing counts and flags become 0.
            score = json.optString("score", "0");
            orderCount = json.optInt("orderCount", 0);
            // orderFlag comes from registerToDoctor, and consultFlag comes from consult.
            orderFlag = json.optInt("registerToDoctor", 0);
            consultFlag = json.optInt("consult", 0);
        }
    }

    /** 医院 */
    public static class Hospital implements Serializable {
        private static final long serialVersionUID = 1L;
        public String hospitalId;
        public String hospitalName;
        public String hospitalLevel;
        public String hospitalImg;
        public int patientCount;
        public String score;

        public void parse(JSONObject json) {
            hospitalId = json.optString("hospitalId");
            hospitalName = json.optString("hospitalName");
            hospitalLevel = json.optString("hospitalLevel");
            // The image comes from hospitalPhoto, and patientCount is read as an int from
            // patientNum, which defaults to 0.
            hospitalImg = json.optString("hospitalPhoto");
            patientCount = json.optInt("patientNum", 0);
            score = json.optString("score", "0");
        }
    }

    /** 咨询：consultType 0 为全科咨询 */
    public static class Consult implements Serializable {
        private static final long serialVersionUID = 1L;
        public String id;
        public int consultType;
        public String content;
        public String replyContent;
        public String doctorName;
        public String doctorTitle;
        public String doctorAcademicTitle;
        public String hospitalLevel;
        public String doctorImg;
        public String doctorHeadUrl;
        public String doctorId;
        public String doctorUserId;

        public void parse(JSONObject json) {
            id = json.optString("consultId");
            // A missing consultType defaults to 0, which is the general-consultation type.
            consultType = json.optInt("consultType", 0);
            content = json.optString("content");
            replyContent = json.optString("replyContent");
            doctorName = json.optString("doctorName");
            // doctorTitle is read from the key spelled doctorTechicalTitle, and doctorHeadUrl is
            // read from doctorHeadPhoto.
            doctorTitle = json.optString("doctorTechicalTitle");
            doctorAcademicTitle = json.optString("doctorAcademicTitle");
            hospitalLevel = json.optString("hospitalLevel");
            doctorImg = json.optString("doctorImg");
            doctorHeadUrl = json.optString("doctorHeadPhoto");
            doctorId = json.optString("doctorId");
            doctorUserId = json.optString("doctorUserId");
        }
    }
}
