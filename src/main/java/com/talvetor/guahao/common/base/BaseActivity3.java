package com.talvetor.guahao.common.base;

/**
 * 页面基类（统计、登录超时、推送等见 BaseActivity2）
 */
public class BaseActivity3 extends BaseActivity2 {
}
