package com.tb.base.enumeration.eventbus;

/**
 * 其他软件，如游戏界面、视频播放器等界面切换到sdk主界面并进入会议
 */

public class EBConfWndChange {
}
