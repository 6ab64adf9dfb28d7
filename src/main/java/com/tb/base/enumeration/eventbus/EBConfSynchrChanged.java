package com.tb.base.enumeration.eventbus;

/**
 * 同步状态变化事件
 */

public class EBConfSynchrChanged {
}
