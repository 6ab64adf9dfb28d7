package com.talvetor.guahao.common.base;

/**
 * 页面基类（统计、登录超时、推送等见 BaseActivity2）
 * 医院模块页面基类
 */
public class BaseActivity extends BaseActivity2 {
}
