/*
 * Holds integer identifiers as public static final constants for a conference screen's elements,
 * grouped by name prefix, with no methods or state. Each constant is a compile-time constant, so
 * Java copies its value into every class that reads it, and a changed number takes effect only
 * after those classes are recompiled too. Being constant expressions, they can serve as switch
 * case labels, where any two labels in one switch must hold different values. Declaration order
 * does not follow numeric order, so nothing should assume the list is sorted.
 */
package app.conference.res;

public final class Id
{
    /**
     * The various_audio group covers the unbroken run 2131165309 to 2131165316, but mute_all
     * (2131165309) and time (2131165312) are declared last, after the numbers around them.
     */
    public static final int various_audio_tv_members = 2131165310;
    public static final int various_audio_cm_time = 2131165311;
    public static final int various_audio_btn_close = 2131165313;
    public static final int various_audio_img_mute = 2131165314;
    public static final int various_audio_img_intent_callee = 2131165315;
    public static final int various_audio_img_add_member = 2131165316;
    public static final int various_audio_tv_mute_all = 2131165309;
    public static final int various_audio_tv_time = 2131165312;

    /** 会议数据控件 */
    public static final int view_recv_video = 2131166143;
    /**
     * Values in this group climb from 2131166143 but skip around: ghw_conf_ds_no_pic holds
     * 2131166147 though it is declared after 2131166153, and 2131166155 to 2131166160 are spread
     * over later groups such as btn_change_camera and title_view.
     */
    public static final int conf_info_tv = 2131166144;
    public static final int ghw_pic_default = 2131166145;
    public static final int izv_ds = 2131166146;
    public static final int ghw_conf_share_pic_container = 2131166148;
    public static final int ghw_conf_pic_take_photo = 2131166149;
    public static final int ghw_conf_pic_choose_photo = 2131166150;
    public static final int ghw_conf_ds_pic_num_container = 2131166151;
    public static final int ghw_conf_ds_pic_index = 2131166152;
    public static final int ghw_conf_ds_pic_all = 2131166153;
    public static final int ghw_conf_ds_no_pic = 2131166147;
    public static final int view_local_video = 2131166154;
    public static final int conf_remote_vido_wait_notify = 2131166162;
    public static final int remote_video_tv = 2131166163;
    public static final int remote_video_img_ellipsias = 2131166164;
    public static final int remote_video_default_pic = 2131166161;

    /**
     * panelContent (2131165299) and panelHandle (2131165300) sit just below the
     * panel_annto_toolbar constants further down (2131165301 to 2131165304), so these panel
     * numbers form one run split across two places in the file.
     */
    public static final int annotate_panel = 2131165298;
    public static final int izv_wb = 2131166189;
    public static final int panelHandle = 2131165300;
    public static final int panelContent = 2131165299;
    public static final int arrow_down = 2131167585;
    public static final int annotate_toolbar_container = 2131167588;

    public static final int view_people_listview_v_empty = 2131166159;

    /**
     * These four are consecutive, 2131165305 to 2131165308, directly below the various_audio run
     * that starts at 2131165309.
     */
    public static final int fragment_container_video = 2131165305;
    public static final int frage_remote_video = 2131165306;
    public static final int frage_local_video = 2131165307;
    public static final int fragment_container_data = 2131165308;

    /**
     * container_right (2131167057) and conf_sliding_frame_right (2131165710) lie in different
     * ranges despite the shared suffix, while tag_first and tag_second differ by exactly one.
     */
    public static final int container_right = 2131167057;
    public static final int conf_sliding_frame_right = 2131165710;
    public static final int tag_first = 2131165191;
    public static final int tag_second = 2131165192;

    public static final int imageView2 = 2131165681;
    public static final int imageView3 = 2131166167;
    public static final int imageView5 = 2131166173;
    public static final int imageView6 = 2131166175;
    public static final int imageView7 = 2131166177;
    /**
     * menuExit is 2131167056 while 2131167055 belongs to conf_progress_ghw and 2131167057 to
     * container_right, so these menu constants do not form a closed block and neighbouring numbers
     * belong to other groups.
     */
    public static final int menuVideoOn = 2131167052;
    public static final int menuHandDown = 2131167053;
    public static final int menuChangeVideoState = 2131167054;
    public static final int menuExit = 2131167056;
    public static final int menuCameraArticulationChange = 2131167058;
    public static final int menuCamera = 2131167063;
    public static final int menuScan = 2131167062;
    public static final int ghw_toolbar_SD = 2131167060;
    public static final int ghw_toolbar_HD = 2131167061;
    public static final int ghw_conf_time_total = 2131167050;
    
    /**
     * The head_ constants, 2131165705 to 2131165708, follow head_contentLayout (2131165704)
     * declared further down, and precede conf_sliding_frame (2131165709) and
     * conf_sliding_frame_right (2131165710).
     */
    public static final int head_arrowImageView = 2131165705;
    public static final int head_progressBar = 2131165706;
    public static final int head_tipsTextView = 2131165707;
    public static final int head_lastUpdatedTextView = 2131165708;
    public static final int conf_sliding_frame = 2131165709;
    
    public static final int userlist_btn_all_mute = 2131166187;
    
    /**
     * The info_tv constants (2131166180 to 2131166183) continue directly from conf_info_title at
     * 2131166179, which is declared later in the file.
     */
    public static final int info_tv_meeting_topic = 2131166180;
    public static final int info_tv_meeting_id = 2131166181;
    public static final int info_tv_start_date = 2131166182;
    public static final int info_tv_start_time = 2131166183;
    /**
     * settings_more numbers are interleaved with imageView3, imageView5, imageView6 and
     * imageView7: for instance imageView3 is 2131166167 and settings_more_rg_video_byte is
     * 2131166168.
     */
    public static final int settings_more_toggle_remote_video = 2131166166;
    public static final int settings_more_rg_video_byte = 2131166168;
    public static final int settings_more_rb_low = 2131166169;
    public static final int settings_more_rb_middle = 2131166170;
    public static final int settings_more_rb_high = 2131166171;
    public static final int settings_more_toggle_synchr = 2131166172;
    public static final int settings_more_layout_conf_info = 2131166174;
    public static final int settings_more_layout_people_list = 2131166176;
    public static final int settings_more_bt_exit = 2131166178;
    public static final int more_set_tv_title = 2131166165;
    public static final int title_view = 2131166156;
    public static final int fragment_subvideo_tv_title = 2131166157;
    
    /** People List Item */
    public static final int people_list_listview = 2131166188;
    /**
     * These are not consecutive with people_list_listview: the listview is 2131166188, the two
     * account fields 2131166185 and 2131166186, and the row fields jump to 2131167310 and above,
     * with attend_listen_type (2131167312) declared after is_video (2131167313).
     */
    public static final int people_list_tv_user_account = 2131166185;
    public static final int people_list_tv_observer_user_account = 2131166186;
    public static final int people_list_iv_attend_type = 2131167310;
    public static final int people_list_tv_attend_name = 2131167311;
    public static final int people_list_iv_is_video = 2131167313;
    public static final int people_list_iv_attend_listen_type = 2131167312;
    
    public static final int ghw_articulation_container = 2131167059;
    public static final int conf_split = 2131165297;
    public static final int fullscreen = 2131165187;
    public static final int selected_view = 2131165188;
    
    public static final int conf_conf_set_multi_path_video_attend_type = 2131167306;
    public static final int conf_conf_set_multi_path_video_attend_name = 2131167307;
    
    /**
     * video_people_list_listview (2131166158) lies in the lower run, while the row fields
     * (2131167314 to 2131167316) follow directly after the people_list row values and the
     * head-view constant (2131167308) sits just after the conf_conf_set_multi_path pair.
     */
    public static final int video_people_list_listview = 2131166158;
    public static final int video_people_list_attend_type = 2131167314;
    public static final int video_people_list_attend_name = 2131167315;
    public static final int video_people_list_is_listen = 2131167316;
    public static final int video_people_list_head_view_is_listen = 2131167308;
    
    public static final int scroller = 2131167573;
    /**
     * The menu_ constants run 2131167904 to 2131167911 except menu_refresh, which holds 2131165223
     * in a different range; menu_new_wb fills 2131167906 but is declared near the end.
     */
    public static final int menu_audio = 2131167904;
    public static final int menu_video = 2131167905;
    public static final int menu_hand = 2131167907;
    public static final int menu_refresh = 2131165223;
    public static final int menu_more = 2131167909;
    public static final int menu_thumbnail = 2131167908;
    public static final int menu_doc_chooesd = 2131167911;
    public static final int menu_search = 2131167910;
    
    public static final int conf_progress_ghw = 2131167055;
    public static final int progress = 2131167065;
    
    public static final int tracks = 2131167587;
    
    public static final int arrow_up = 2131167586;
    
    public static final int panel_annto_toolbar_tv_brush = 2131165301;
    public static final int panel_annto_toolbar_tv_eraser = 2131165302;
    public static final int panel_annto_toolbar_tv_style = 2131165303;
    public static final int panel_annto_toolbar_tv_photo = 2131165304;
    
    /**
     * The colour constants run 2131167574 to 2131167578, red through black, with black declared
     * first; the line styles are reversed, style_one being 2131167580 and style_two 2131167579.
     */
    public static final int toolbar_view_color_black = 2131167578;
    public static final int toolbar_ll_line_style_one = 2131167580;
    public static final int toolbar_ll_line_style_two = 2131167579;
    /**
     * toolbar_button values span 2131167589 to 2131167593, new_board first and photo last, with
     * pen, rubber and style (2131167590 to 2131167592) declared separately below.
     */
    public static final int toolbar_button_new_board = 2131167589;
    public static final int toolbar_button_photo = 2131167593;
    
    public static final int toolbar_view_color_red = 2131167574;
    public static final int toolbar_view_color_yellow = 2131167575;
    public static final int toolbar_view_color_green_dark = 2131167576;
    public static final int toolbar_view_color_blue_dark = 2131167577;
    public static final int toolbar_button_pen = 2131167590;
    public static final int toolbar_button_rubber = 2131167591;
    public static final int toolbar_button_style = 2131167592;

    public static final int cb_close_local_video = 2131167594;
    public static final int cb_close_local_camera = 2131167595;
    
    /**
     * The popwnd values are consecutive from 2131167596 to 2131167601, directly after the two cb_
     * constants at 2131167594 and 2131167595.
     */
    public static final int popwnd_tv_set_host = 2131167596;
    public static final int popwnd_img_separate_line_one = 2131167597;
    public static final int popwnd_tv_set_presenter = 2131167598;
    public static final int popwnd_img_separate_line_two = 2131167599;
    public static final int popwnd_tv_kickout = 2131167600;
    public static final int popwnd_check_net_tv_msg = 2131167601;
    
    
    public static final int ghw_toast_tv = 2131167751;
    
    public static final int head_contentLayout = 2131165704;
    public static final int ghw_remote_video_default_bg = 2131166160;
    
    /**
     * The dot constants (2131167048 and 2131167049) sit just below ghw_conf_time_total
     * (2131167050) and container_middle (2131167051).
     */
    public static final int ghw_conf_ds_pic_dot_container = 2131167049;
    public static final int ghw_conf_ds_pic_dot_big_or_small = 2131167048;
    
    public static final int relativeLayout1 = 2131165502;
    public static final int progressBar1 = 2131165504;
    
    public static final int btn_change_camera = 2131166155;

    public static final int menu_new_wb = 2131167906;
    public static final int conf_info_title = 2131166179;
    /**
     * The dlg_tb blanks fill the gaps between the button values: blank_left 2131165794, cancel
     * 2131165795, blank_1 2131165796, ok 2131165797, blank_2 2131165798, other 2131165799,
     * blank_right 2131165800.
     */
    public static final int dlg_tb_tv_title = 2131165791;
    public static final int dlg_tb_tv_msg = 2131165792;
    public static final int dlg_tb_ckbox_msg = 2131165793;
    public static final int dlg_tb_btn_cancel = 2131165795;
    public static final int dlg_tb_btn_ok = 2131165797;
    public static final int dlg_tb_btn_other = 2131165799;
    /**
     * activity_asert_tv_msg (2131165295) and activity_asert_btn_ok (2131165296) are consecutive
     * though declared apart, and conf_split (2131165297) follows them.
     */
    public static final int activity_asert_tv_msg = 2131165295;
    public static final int dlg_progress_tv_msg = 2131165801;
    public static final int dlg_progress_btn_exit = 2131165802;
    public static final int conf_user_list_title = 2131166184;
    public static final int dlg_tb_tv_blank_1 = 2131165796;
    public static final int dlg_tb_tv_blank_2 = 2131165798;
    public static final int dlg_tb_tv_blank_left = 2131165794;
    public static final int dlg_tb_tv_blank_right = 2131165800;
    public static final int activity_asert_btn_ok = 2131165296;
    
    public static final int image = 2131166725;
    
    public static final int container_middle = 2131167051;
    
    public static final int gridview = 2131165218;
    
    public static final int name = 2131165872;
    
    public static final int framelayout = 2131167064;
    public static final int slidingmenumain = 2131167724;

    public static final int iv_icon = 2131165279;
    public static final int tv_title = 2131165280;

    /**
     * left through bottom, together with fullscreen, selected_view, tag_first and tag_second, fill
     * 2131165184 to 2131165192 without gaps.
     */
    public static final int left = 2131165184;
    public static final int right = 2131165185;
    public static final int margin = 2131165186;
    public static final int top = 2131165189;
    public static final int bottom = 2131165190;
}
