package com.talvetor.guahao.common.base;

/**
 * 医院模块页面基类
 */
public class BaseFragmentActivity extends BaseActivity2 {
}
