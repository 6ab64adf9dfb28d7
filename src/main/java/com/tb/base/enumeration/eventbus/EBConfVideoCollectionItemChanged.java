package com.tb.base.enumeration.eventbus;

/**
 * 主席/发言人变化事件
 */

public class EBConfVideoCollectionItemChanged {
}
