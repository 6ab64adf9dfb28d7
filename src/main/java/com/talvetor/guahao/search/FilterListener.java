/*
 * Callback that receives the chosen wait and level values when the filter's confirm button is
 * tapped.
 */
package com.talvetor.guahao.search;

public interface FilterListener {
    void sureClick(int wait,int level);
}
