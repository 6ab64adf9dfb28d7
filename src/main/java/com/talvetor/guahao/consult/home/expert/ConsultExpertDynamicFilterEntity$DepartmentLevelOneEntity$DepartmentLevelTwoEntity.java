package com.talvetor.guahao.consult.home.expert;

import java.io.Serializable;

import org.json.JSONObject;

public class ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity$DepartmentLevelTwoEntity implements Serializable {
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

        public ConsultExpertDynamicFilterEntity$DepartmentLevelOneEntity$DepartmentLevelTwoEntity fromJson(JSONObject depertmentsJson) {
            setDeptId(depertmentsJson.optString("deptId"));
            setDeptName(depertmentsJson.optString("deptName"));
            return this;
        }
    }
