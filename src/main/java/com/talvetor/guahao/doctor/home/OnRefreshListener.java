/*
 * Callback asking the implementer to refresh, given a load type and a page size.
 */
package com.talvetor.guahao.doctor.home;

/**
 * 定义刷新接口
 */
public interface OnRefreshListener {

    void onRefresh( int loadType,int pageSize);

}
