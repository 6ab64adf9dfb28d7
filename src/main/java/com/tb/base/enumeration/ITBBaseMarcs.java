/*
 * Shared constants: String keys used to store and read values by name, two picture source codes,
 * and numeric request codes. Sender and reader must use the same key text, so both should refer to
 * these constants rather than copy the literals.
 */
package com.tb.base.enumeration;

/**
 * intent传递数据中的一般常量
 */
public class ITBBaseMarcs
{

    /**
     * Changing any of these strings breaks a reader that still expects the old text, and two keys
     * with the same text would overwrite each other in one container.
     */
    public static final String TB_CONF_CAMERA_OPEN = "camera_open";
    public static final String TB_CONF_DOC_ID = "doc_id";
    public static final String TB_CONF_CUR_PAGE_ID = "cur_page_id";
    public static final String TB_CONF_MEMBERS = "members";
    public static final String TB_CONF_JOIN_CONF_TYPE = "conf_type";   //创建会议 或者 加入会议类型
    public static final String TB_CONF_JOIN_CONFERENCE_INFO = "join_conf_info";
    public static final String TB_IM_LOGIN_TYPE = "login_type";
    public static final String TB_IM_SITENAME = "sitename";
    public static final String TB_IM_ANONYMOUS = "anonymous";
    public static final String TB_IM_CLEAR_LOGININFO = "clear_logininfo";
    public static final String TB_CONF_LEAVE_CONF_REASON = "leave_conf_reason";
    public static final String TB_XW_SENDBROADCAST_PHEONE_STATE_SET = "send_phone_state_set";
    public static final String TB_GHW_CONF_TOOLBAR_SHOW = "bGhwToolBarShow";

    public static final String TB_CONF_MODULE_TYPE = "module_type";
    public static final String TB_CONF_CONF_INFO = "conf_info";          //传递会议信息
    public static final String TB_CONF_SYNC_INFO = "sync_info";          //传递同步会议信息
    public static final String TB_CONF_VIDEOINFO = "video_info";         //传递视频信息

    /**
     * This is a key name like the others, not a time value, even though it sits beside the int
     * codes.
     */
    public static final String TB_CONF_TIME_TOTAL = "conf_time_total";                      /*总时间*/
    /**
     * The two source codes, 0 and 1, must stay different so a receiver can tell a camera shot from
     * a chosen picture.
     */
    public static final int TB_CONF_SEND_PIC_SOURCE_TYPE_CAMERA = 0;             /*拍照*/
    public static final int TB_CONF_SEND_PIC_SOURCE_TYPE_PIC = 1;               /*图片*/

    /**
     * The request codes 7 to 11 are all distinct, so a handler comparing against them can tell the
     * callers apart; a new code should keep that.
     */
    public static final int TB_IM_SETSITE_ACTIVITY_REQUESTCODE = 7;
    public static final int TB_CONF_CONFDOCVIEWER_ACTIVITY_REQUESTCODE = 8;
    public static final int TB_CONF_CONFSELPAGE_ACTIVITY_REQUESTCODE = 9;
    public static final int TB_CONF_CONFASERT_ACTIVITY_REQUESTCODE = 10;
    public static final int TB_CONF_CONFJVR_ACTIVITY_REQUESTCODE = 11;
}
