/*
 * Callback that receives the one disease a user has chosen.
 */
package com.talvetor.guahao.doctor.apply.friend;

import com.talvetor.guahao.intelligent.DiseaseEntity;

public interface DiseaseSelectListener {
    void onDiseaseChosen(DiseaseEntity disease);
}
