/*
 * Shows a doctor's video consultation schedule. The doctor ID and name arrive as extras put by
 * createIntent. onCreate sets up an action bar with a back icon and no right button, then
 * loadSchedule loads the week names, writes the doctor name into the header and starts
 * ScheduleListTask for the ID. Only the home button is handled, closing the screen.
 */
package com.talvetor.guahao.consult.before.expert.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

/**
 * 视频医生排班
 */
@ContentView(R.layout.video_consult_schedule_activity)
public class VideoConsultScheduleActivity extends BaseActivity2 implements
        View.OnClickListener {

    @InjectView(R.id.schedule_info)
    private TextView scheduleInfo;

    @InjectView(R.id.listView)
    ListView scheduleList;

    @InjectExtra("doctor_id")
    private String doctorId;

    @InjectExtra("doctor_name")
    private String doctorName;

    @Inject
    ServerStub mStub;

    /**
     * Seven icons, icon_week_1 to icon_week_7, at indexes 0 to 6; static, so all instances share
     * one array.
     */
    final static int[] weekIcons = new int[] { R.drawable.icon_week_1,
            R.drawable.icon_week_2, R.drawable.icon_week_3,
            R.drawable.icon_week_4, R.drawable.icon_week_5,
            R.drawable.icon_week_6, R.drawable.icon_week_7 };

    /**
     * Loaded from resources in loadSchedule, so null until onCreate has run.
     */
    String[] weekNames;

    public static Intent createIntent(Context context, String id, String name) {
        Intent intent = new Intent(context, VideoConsultScheduleActivity.class);
        intent.putExtra("doctor_id", id);
        intent.putExtra("doctor_name", name);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActionBar();
        loadSchedule();
    }

    private void loadSchedule() {
        // Loaded before the task starts, so they are set whenever its result arrives.
        weekNames = getResources().getStringArray(R.array.week_array);
        // The format string takes the doctor name as its argument.
        scheduleInfo.setText(String.format(
                getString(R.string.video_schedule_info), doctorName));
        new ScheduleListTask(this, this, doctorId).execute();
    }

    private void setupActionBar() {
        Drawable icon = getResources().getDrawable(R.drawable.icon_back_gray);
        // An empty right text and null background give an action bar with a title and back icon
        // only.
        ActionBarHelper
                .setup(
                        this,
                        getSupportActionBar(),
                        icon,
                        getString(R.string.expert_consult_video_title),
                        "",
                        null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_home_btn:
                finish();
                break;
        }
    }	
}
