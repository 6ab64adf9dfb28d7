package com.talvetor.guahao.personal.me;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.lanberio.finddoctor.activity.R;
import com.talvetor.guahao.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Followed doctors and hospitals: the two tabs of AttentionDoctorActivity. */
@RunWith(RobolectricTestRunner.class)
public class AttentionDoctorActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.servers();
        AppTestSupport.login("13800000001", "test1234");
    }

    private static Fragment shown(AttentionDoctorActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.activity_attention_doctor_layout);
    }

    @Test
    public void followedDoctorsThenFollowedHospitals() throws Exception {
        final AttentionDoctorActivity attention = Robolectric.buildActivity(AttentionDoctorActivity.class).setup().get();
        AppTestSupport.await(() -> shown(attention) instanceof AttentionDoctorFragment
                && ((AttentionDoctorFragment) shown(attention)).items.size() == 2);

        ((RadioButton) attention.findViewById(R.id.tabFav)).setChecked(true);
        AppTestSupport.await(() -> shown(attention) instanceof MyHospitalFavFragment
                && ((MyHospitalFavFragment) shown(attention)).items.size() == 2);
        assertEquals("北京协和医院", ((MyHospitalFavFragment) shown(attention)).items.get(0).getName());
    }
}
