/*
 * Serializable model of one patient review of a doctor. Attitude, effect and disease are held as
 * text, with the first comment and an appended one as InterComment objects.
 */
package com.talvetor.guahao.doctor.home;

import java.io.Serializable;
import java.util.Date;

/**
 * 患者对医生的评价（含追加评价）
 */
public class Comment implements Serializable {

    private static final long serialVersionUID = 1L;

    public String doctorAttitude;
    public String treatmentEffect;
    public String diseaseName;
    public InterComment comment;
    public InterComment appendComment;

    /** 一条评价内容 */
    public class InterComment implements Serializable {

        /**
         * InterComment is a non-static inner class, so each instance is tied to an outer Comment,
         * and serializing it also serializes that Comment.
         */
        private static final long serialVersionUID = 1L;

        public String nickName;
        public Date date;
        public String afterDay;
        public String content;
        // 0：就诊，1：咨询
        public int type;
    }
}
