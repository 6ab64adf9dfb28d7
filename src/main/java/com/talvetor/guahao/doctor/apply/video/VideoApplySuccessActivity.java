/*
 * Confirmation screen after a video consultation is applied for. needPay picks the title, and the
 * button opens the order detail for consultId and then closes this screen. The static isShowing
 * flag is true from onCreate until onDestroy.
 */
package com.talvetor.guahao.doctor.apply.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talvetor.guahao.common.base.BaseActivity2;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.consult.before.expert.video.VideoOrderDetailActivity;
import com.lanberio.finddoctor.activity.R;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;
import roboguice.inject.InjectView;

@ContentView(R.layout.video_apply_success_activity)
public class VideoApplySuccessActivity extends BaseActivity2 implements View.OnClickListener {

    public static final String CONSULT_ID = "VideoApplySuccessActivity.consultId";
    public static final String NEED_PAY = "VideoApplySuccessActivity.needPay";

    @InjectExtra(CONSULT_ID)
    private long consultId;

    @InjectExtra(NEED_PAY)
    private boolean needPay;

    @InjectView(R.id.video_apply_success_title)
    private TextView titleTv;

    @InjectView(R.id.video_apply_success_btn)
    private Button actionBtn;

    /**
     * Static, so it is shared across the whole process and readable by other classes. It is set in
     * onCreate and cleared in onDestroy.
     */
    public static boolean isShowing = false;

    public static Intent newIntent(Context context, long consultId, boolean needPay) {
        Intent intent = new Intent(context, VideoApplySuccessActivity.class);
        intent.putExtra(CONSULT_ID, consultId);
        intent.putExtra(NEED_PAY, needPay);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isShowing = true;
        initActionBar();
        updateTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isShowing = false;
    }

    private void initActionBar() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_back_gray);
        ActionBarHelper
                .setup(this, getSupportActionBar(), drawable, "视频咨询", "", null);
    }

    private void updateTitle() {
        // The title changes with payment: video_apply_success_title2 when payment is still needed,
        // title1 otherwise.
        if (needPay) {
            titleTv.setText(R.string.video_apply_success_title2);
        } else {
            titleTv.setText(R.string.video_apply_success_title1);
        }
        actionBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Handles the action bar home button id alongside the main button; in this class the
            // listener is registered only on actionBtn.
            case R.id.actionbar_home_btn:
                finish();
                break;
            case R.id.video_apply_success_btn:
                openOrderDetail();
                break;
        }
    }

    /**
     * finish() follows the launch, so going back from the order detail skips this screen.
     */
    private void openOrderDetail() {
        startActivity(VideoOrderDetailActivity.intentForOrderId(this, consultId));
        finish();
    }
}
