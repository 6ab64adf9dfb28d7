/*
 * Lists nine toast kinds, for the other side's network swinging and for either side opening or
 * closing audio or video.
 */
package com.dorraria.conf.ghw;

public enum EnumToastType {
	toast_the_other_net_is_swinging
	,toast_you_close_the_video
	,toast_you_open_the_video
	,toast_you_close_the_audio
	,toast_you_open_the_audio
	,toast_the_other_close_the_video
	,toast_the_other_open_the_video
	,toast_the_other_close_the_audio
	,toast_the_other_open_the_audio
	;
}
