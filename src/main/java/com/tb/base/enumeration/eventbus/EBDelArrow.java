package com.tb.base.enumeration.eventbus;

/**
 * 清空画面提醒事件
 *
 */

public class EBDelArrow {

}
