/*
 * Maps page classes to display labels read from string resources, and falls back to the class name
 * for pages it does not know. One instance is created on first use with the application context.
 * Its constructor fills the map once, so the labels are the resource strings as they were at that
 * moment. resolveTitle looks up the exact runtime class name of the object it is given.
 */
package com.talvetor.guahao.common.title;

import android.content.Context;

import com.talvetor.guahao.appointment.order.HomeAppointmentFragment;
import com.talvetor.guahao.consult.after.followupvisit.ConsultHomeFragment;
import com.talvetor.guahao.consult.before.alldepartment.image.SubmitConsultActivity;
import com.talvetor.guahao.discovery.HomeDiscoveryFragment;
import com.talvetor.guahao.home.HomeActivity;
import com.talvetor.guahao.patientcase.AddCaseActivity;
import com.talvetor.guahao.personal.HomeMeFragment;
import com.talvetor.guahao.personal.familycase.FamilyCaseMainActivity;
import com.talvetor.guahao.personal.me.MyConsultationActivity;
import com.lanberio.finddoctor.activity.R;

import java.util.HashMap;
import java.util.Map;

public class PageStatHelper {
    private static PageStatHelper instance = null;
    private final Map<String, String> labels = new HashMap<String, String>();
    private final Context context;

    private PageStatHelper(Context context) {
        this.context = context;
        registerLabels();
    }

    /**
     * The first caller's context decides the instance for the whole process; context arguments on
     * later calls are ignored.
     */
    public static PageStatHelper getInstance(Context context) {
        if (instance == null) {
            // Taking the application context means the instance does not hold on to the caller's
            // Activity.
            instance = new PageStatHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Keys are fully qualified class names, so resolveTitle can match obj.getClass().getName()
     * directly.
     */
    private void registerLabels() {

        labels.put(HomeActivity.class.getName(), getLabelText(R.string.home_activity));
        labels.put(HomeAppointmentFragment.class.getName(), getLabelText(R.string.home_appointment));
        labels.put(ConsultHomeFragment.class.getName(), getLabelText(R.string.home_consult));
        labels.put(FamilyCaseMainActivity.class.getName(), getLabelText(R.string.home_case));
        labels.put(AddCaseActivity.class.getName(), getLabelText(R.string.case_create));
        labels.put(HomeDiscoveryFragment.class.getName(), getLabelText(R.string.home_discovery));
        labels.put(HomeMeFragment.class.getName(), getLabelText(R.string.personal_center));
        labels.put(SubmitConsultActivity.class.getName(), getLabelText(R.string.consult_apply));
        labels.put(MyConsultationActivity.class.getName(), getLabelText(R.string.consult_list));
    }

    private String getLabelText(int resourceId) {
        return context.getString(resourceId);
    }

    /**
     * obj must not be null. The match is exact, so a subclass of HomeActivity gets its own class
     * name back rather than the home label. Any unregistered page returns its full getName(),
     * which for a nested class has the Outer$Inner form.
     */
    public String resolveTitle(Object obj) {
        String classNmae = obj.getClass().getName();
        String label = labels.get(classNmae);
        return label == null ? classNmae : label;
    }

}
