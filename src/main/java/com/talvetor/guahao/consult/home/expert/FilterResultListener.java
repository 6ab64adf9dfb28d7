package com.talvetor.guahao.consult.home.expert;

/**
 * Single-method callback that receives a dynamic filter entity for the expert list.
 */
public interface FilterResultListener {
    void onFilterSelected(ConsultExpertDynamicFilterEntity filter);
}
