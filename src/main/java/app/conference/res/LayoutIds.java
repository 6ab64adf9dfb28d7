/*
 * Lists layout identifiers as compile-time int constants, copied into each class that reads them,
 * so a changed value needs those classes recompiled. The main block runs in name order with rising
 * values, 2130903070 to 2130903628; entries after it break that order.
 */
package app.conference.res;

public final class LayoutIds
{
    public static final int activity_conf_asert = 2130903070;
    public static final int activity_conf_confdata_viewer = 2130903071;
    public static final int activity_conf_container_rt = 2130903072;
    public static final int activity_conf_container_with_video = 2130903073;
    public static final int activity_conf_container_without_video = 2130903074;
    public static final int control_pullfresh_listview_head = 2130903163;
    public static final int control_slidingmenu_fragment = 2130903164;
    public static final int control_slidingmenu_fragment_right = 2130903165;
    public static final int dlg_tb = 2130903182;
    public static final int dlg_tb_progress = 2130903183;
    public static final int fragment_conf_as_video = 2130903241;
    public static final int fragment_conf_conf_info = 2130903242;
    public static final int fragment_conf_ds = 2130903243;
    public static final int fragment_conf_local_video = 2130903244;
    public static final int fragment_conf_main_left_viedeo_list = 2130903245;
    public static final int fragment_conf_recv_video = 2130903246;
    public static final int fragment_conf_set_main = 2130903247;
    public static final int fragment_conf_settings_conf_info = 2130903248;
    public static final int fragment_conf_settings_user_list = 2130903249;
    public static final int fragment_conf_wb = 2130903250;
    public static final int ghw_ds_pic_dot_container = 2130903455;
    public static final int ghw_popwnd_conf_toobar_for_doctor = 2130903456;
    public static final int ghw_popwnd_conf_toobar_for_user = 2130903457;
    public static final int gridview_item_confdata_viewer = 2130903458;
    public static final int listview_item_people_list = 2130903513;
    public static final int listview_item_video_people_list = 2130903514;
    public static final int popup_color_horizontal = 2130903572;
    public static final int popwnd_conf_control_local_video = 2130903578;
    public static final int popwnd_conf_control_permission = 2130903579;
    public static final int popwnd_conf_net_check = 2130903580;
    public static final int toast_show_on_top = 2130903628;
    
    /**
     * Declared outside the main block, this value still falls inside its range, between
     * popup_color_horizontal (2130903572) and popwnd_conf_control_local_video (2130903578).
     */
    public static final int popwnd_conf_conf_toolbar_horizontal = 2130903577;
    
    public static final int layout_video_user_list_mix_video = 2130903511;
    
    /**
     * Id also declares slidingmenumain, as 2131167724, so the class qualifier alone decides which
     * of the two numbers a caller gets.
     */
    public static final int slidingmenumain = 2130903619;
    
    /**
     * At 2130903066 this is lower than every value in the main block, which starts at 2130903070.
     */
    public static final int action_item_vertical = 2130903066;
    
    public static final int popup_vertical = 2130903575;
    public static final int popup_toolbar_palette = 2130903574;
}
