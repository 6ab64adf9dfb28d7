/*
 * Holds only public static final int fields and has no methods or state; callers read a field by
 * name to get its id. Each field is a compile-time constant, so javac copies the value into every
 * class that reads it, and changing a number here has no effect on those classes until they are
 * recompiled. The groups follow the screen headings in the comments rather than numeric order, so
 * the file order says little about the values.
 */
package app.conference.res;

/**
 * The 123 values are all distinct and fill every integer from 2131361792 to 2131361914 with no
 * gap. A new field that reused one of these numbers could not be told apart from the existing one
 * by value alone.
 */
public final class StringIds {

    /**
     * These eight fields take the consecutive values 2131361832 to 2131361839 in the order they
     * are declared.
     */
    public final static int yl_conf_leave_conf_reason_attend_leave = 2131361832;
    public final static int yl_conf_leave_conf_reason_connect_error_exit = 2131361833;
    public final static int yl_conf_leave_conf_reason_conf_hang_up = 2131361834;
    public final static int yl_conf_leave_conf_reason_kick_out = 2131361835;
    public final static int yl_conf_leave_conf_reason_kick_out_by_caller = 2131361836;
    public final static int yl_conf_leave_conf_reason_kick_out_by_host = 2131361837;
    public final static int yl_conf_leave_conf_reason_connect_time_out = 2131361838;
    public final static int yl_conf_leave_conf_reason_someone_leave_conf = 2131361839;
    /**
     * This field is declared before yl_conf_nobody_attend but is one higher (2131361841 against
     * 2131361840). Any sorting or range check has to use the values, not their position in the
     * file.
     */
    public final static int yl_conf_event_no_call_self = 2131361841;
    public final static int yl_conf_nobody_attend = 2131361840;
    public final static int yl_conf_event_talking_or_invited = 2131361842;
    public final static int yl_conf_mute_all_voice = 2131361843;


    /**
     * back is declared first but is 2131361799. app_name at 2131361792 is the lowest value in the
     * class, and the common_* fields after it run from 2131361794 to 2131361798.
     */
    public final static int back = 2131361799;
    public final static int app_name = 2131361792;
    public final static int contentDescription = 2131361793;
    public final static int common_connecting = 2131361794;
    public final static int common_yes = 2131361795;
    public final static int common_no = 2131361796;
    public final static int common_ok = 2131361797;
    public final static int common_cancel = 2131361798;
    public final static int common_remind = 2131361803;
    public final static int dlg_msg_query_exit_conf = 2131361804;
    public final static int dlg_msg_query_close_conf = 2131361805;
    public final static int dlg_msg_query_close_conf_btn_close_conf = 2131361806;
    public final static int dlg_msg_query_close_conf_btn_exit_conf = 2131361807;
    /**
     * common_connect_fail is 2131361802, so it falls between common_exit (2131361801) and
     * common_remind (2131361803) even though it is declared after the dialog fields.
     */
    public final static int common_connect_fail = 2131361802;
    public final static int dlg_msg_reconnect_conf_btn_reconnect = 2131361808;
    /**
     * The conf_leave_conf_reason_* fields hold the unbroken run 2131361809 to 2131361831, which
     * sits directly below the yl_ leave reasons that start at 2131361832.
     */
    public final static int conf_leave_conf_reason_connect_failed = 2131361809;
    public final static int conf_leave_conf_reason_serv_licence_expire = 2131361810;
    public final static int conf_leave_conf_reason_max_concurrent_meeting_num = 2131361811;
    public final static int conf_leave_conf_reason_max_concurrent_client_num = 2131361812;
    public final static int conf_leave_conf_reason_db_meeting_open_1 = 2131361813;
    public final static int conf_leave_conf_reason_db_meeting_open_2 = 2131361814;
    public final static int conf_leave_conf_reason_db_user_join_1 = 2131361815;
    public final static int conf_leave_conf_reason_db_user_join_2 = 2131361816;
    public final static int conf_leave_conf_reason_db_conn_broken = 2131361817;
    public final static int conf_leave_conf_reason_time_diff_too_much = 2131361818;
    /**
     * This field and the next are the only pair in the run declared out of numeric order:
     * no_result_set is 2131361820 and version_not_match is 2131361819.
     */
    public final static int conf_leave_conf_reason_no_result_set = 2131361820;
    public final static int conf_leave_conf_reason_version_not_match = 2131361819;
    public final static int conf_leave_conf_reason_web_max_meeting_num = 2131361821;
    public final static int conf_leave_conf_reason_web_max_client_num_in_meeting = 2131361822;
    public final static int conf_leave_conf_reason_web_max_client_num_in_site = 2131361823;
    public final static int conf_leave_conf_reason_meeting_is_closed = 2131361824;
    public final static int conf_leave_conf_reason_wait_for_host = 2131361825;
    public final static int conf_leave_conf_reason_wrong_join_time = 2131361826;
    public final static int conf_leave_conf_reason_meeting_key_not_exist = 2131361827;
    public final static int conf_leave_conf_reason_web_max_bystander_num_in_meeting = 2131361828;
    public final static int conf_leave_conf_reason_web_max_bystander_num_in_site = 2131361829;
    public final static int conf_leave_conf_reason_duplicate_uid = 2131361830;
    public final static int conf_leave_conf_reason_attendee_kick = 2131361831;

    /**
     * common_exit (2131361801) and common_renovate (2131361800) fill the gap between back and
     * common_connect_fail, although they are declared apart from the other common_* fields.
     */
    public final static int common_exit = 2131361801;
    public final static int common_renovate = 2131361800;

    /**
     * In declaration order these four are 2131361910, 2131361907, 2131361909 and 2131361908, so
     * their order in the file follows neither their names nor their values.
     */
    public final static int loading = 2131361910;
    public final static int down_refresh = 2131361907;
    public final static int last_refresh = 2131361909;
    public final static int pulldown_refresh = 2131361908;

    // 共享模块
    public final static int conf_module_appshare = 2131361865;
    /**
     * The share trio runs from 2131361865 to 2131361867, directly after
     * conf_super_audio_max_ammount (2131361864) near the end of the file.
     */
    public final static int conf_module_deskshare = 2131361866;
    public final static int conf_module_wbshare = 2131361867;

    // 信息界面
    public final static int conf_info_title = 2131361868;
    /**
     * conf_info_title (2131361868) is far from the other info fields, which run from 2131361886 to
     * 2131361891.
     */
    public final static int conf_info_info = 2131361886;
    public final static int conf_info_theme = 2131361887;
    public final static int conf_host = 2131361888;
    public final static int conf_info_num = 2131361889;
    public final static int conf_info_start_data = 2131361890;
    public final static int conf_info_start_time = 2131361891;

    // 控制界面
    public final static int conf_audio_control = 2131361892;
    /**
     * The control fields are consecutive, from 2131361892 to 2131361897.
     */
    public final static int conf_video_control = 2131361893;
    public final static int conf_create_wb = 2131361894;
    public final static int conf_label = 2131361895;
    public final static int conf_hand_up = 2131361896;
    public final static int conf_glance_over = 2131361897;

    // 弹出菜单
    public final static int conf_more = 2131361898;
    /**
     * The popup-menu fields, together with doc_list, are consecutive from 2131361898 to
     * 2131361906.
     */
    public final static int conf_pen = 2131361899;
    public final static int conf_rubber = 2131361900;
    public final static int conf_type = 2131361901;
    public final static int conf_take_photo = 2131361902;
    public final static int conf_popup_close_local_video_show = 2131361903;
    public final static int conf_popup_close_camera = 2131361904;
    public final static int conf_menu_choose = 2131361905;
    public final static int doc_list = 2131361906;

    /**
     * The value 2131361874 lies inside the settings run, between conf_set_long_distance_viedo
     * (2131361873) and conf_set_follow_meeting (2131361875), even though the field is declared
     * with the popup menu.
     */
    public final static int conf_set_video_quality = 2131361874;

    /**
     * These three fields count down from 2131361914, which is the highest value in the class.
     */
    public final static int popwnd_control_permission_kickout = 2131361914;
    public final static int popwnd_control_permission_setpresenter = 2131361913;
    public final static int popwnd_control_permission_sethost = 2131361912;

    // 设置界面
    public final static int conf_conf_video_no_switch_videos = 2131361869;
    /**
     * The settings fields cover 2131361869 to 2131361885 except 2131361874, which belongs to
     * conf_set_video_quality.
     */
    public final static int conf_conf_video_video_user_list = 2131361870;
    public final static int conf_set_microphone = 2131361871;
    public final static int conf_set_local_viedo = 2131361872;
    public final static int conf_set_long_distance_viedo = 2131361873;
    public final static int conf_set_follow_meeting = 2131361875;
    public final static int conf_set_meeting_info = 2131361876;
    public final static int conf_set_people_list = 2131361877;
    public final static int conf_set_multi_path_video = 2131361878;
    public final static int conf_set_low = 2131361879;
    public final static int conf_set_medium = 2131361880;
    public final static int conf_set_high = 2131361881;
    public final static int conf_set_user_account = 2131361882;
    public final static int conf_set_observer_user_account = 2131361883;
    public final static int conf_set_user_all_mute = 2131361884;
    public final static int conf_set_user_cancel_mute = 2131361885;

    /**
     * The ghw_ fields and the three conf_super_ fields together hold 2131361844 to 2131361864,
     * except tv_network_check, which takes 2131361911 from the upper run.
     */
    public final static int ghw_warm_prompt = 2131361844;
    public final static int ghw_conf_wait = 2131361845;
    public final static int ghw_menu_exit_conf = 2131361846;
    public final static int ghw_menu_close_conf = 2131361847;
    public final static int ghw_network_change_prompt = 2131361848;
    public final static int ghw_continue_to_work = 2131361849;
    public final static int ghw_choose_photo = 2131361850;
    public final static int ghw_my_audio_disable = 2131361851;
    public final static int ghw_my_video_disable = 2131361852;
    public final static int ghw_the_other_close_the_audio = 2131361853;
    public final static int ghw_the_other_close_the_video = 2131361854;
    public final static int ghw_max_doc_ammount = 2131361855;
    public final static int ghw_meeting_five_be_left = 2131361856;
    public final static int ghw_conf_both_sides_close_the_vido = 2131361857;
    public final static int ghw_conf_the_other_temporary_leve_the_conf = 2131361858;
    /**
     * HD (2131361861) is declared before SD (2131361860), and ghw_tv_network_check takes
     * 2131361859, so these three run backwards compared with their values.
     */
    public final static int ghw_conf_toolbar_articulation_HD = 2131361861;
    public final static int ghw_conf_toolbar_articulation_SD = 2131361860;
    public final static int ghw_tv_network_check = 2131361859;
    /**
     * This field is separate from ghw_tv_network_check. Both exist side by side with different
     * values, so the name prefix decides which id a caller gets.
     */
    public final static int tv_network_check = 2131361911;
    /**
     * These three fields are consecutive, from 2131361862 to 2131361864.
     */
    public final static int conf_super_new_wb_max_ammount = 2131361862;
    public final static int conf_super_video_max_ammount = 2131361863;
    public final static int conf_super_audio_max_ammount = 2131361864;

}
