package com.talvetor.guahao.consult.after.followupvisit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvetor.guahao.common.audio.StatisticsManager;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.utils.MediaPathUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.view.helper.ImageUploader;
import com.talvetor.guahao.dao.ConsultMessage;
import com.talvetor.guahao.push.entity.StoragePaths;
import com.lanberio.finddoctor.activity.R;

import java.io.File;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

/**
 * 随访聊天页：承载 {@link ConsultingListFragment}，发送相册或拍照的图片
 */
@ContentView(R.layout.before_acitivity_consulting_chat)
public class ConsultingListActivity extends BaseActivity {

    private static final String EXTRA_CONSULT_MESSAGE = "com.talvetor.guahao.consult.after.followupvisit.ConsultingListActivity.EXTRA_CONSULT_MESSAGE";

    @InjectExtra(EXTRA_CONSULT_MESSAGE)
    private ConsultMessage consultMessage;

    private ConsultingListFragment listFragment;

    public static Intent createIntent(Context context, ConsultMessage message) {
        Intent intent = new Intent(context, ConsultingListActivity.class);
        intent.putExtra(EXTRA_CONSULT_MESSAGE, message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBarHelper.setup(this, getSupportActionBar(), consultMessage.get_userName());
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setIcon(R.drawable.icon_back_gray);
        listFragment = ConsultingListFragment.newInstance(consultMessage);
        // listFragment is kept because sendImage() needs it to build and send image messages.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, listFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and captures are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Request codes 1 and 2 come from ChatReplyLayout: 1 is the album, 2 is the camera.
        String path = null;
        if (requestCode == 1 && data != null) {
            // 相册选图
            path = MediaPathUtils.getPathFromUri(this, data.getData());
        } else if (requestCode == 2) {
            // 拍照
            path = StoragePaths.storagePath + "/carmerCache.jpg";
        }
        // The path is null for a null album intent, an unresolved Uri or an unknown request code.
        if (path == null) {
            return;
        }
        // canRead() rejects a missing file or one this app cannot open before any upload starts.
        if (new File(path).canRead()) {
            new ImageUploader(new ConsultingListActivityCallback(this)).upload(this, path, true);
        } else {
            ToastUtils.show(this, R.string.image_load_no_read);
        }
    }

    /**
     * 图片上传后作为一条随访消息发出
     */
    void sendImage(String url) {
        // The message is shown in the list before sending, so it is visible while in flight.
        FollowupMessage message = listFragment.createConsultMessageEntity();
        message.setImage(url);
        message.setType(1);
        listFragment.addEntityToList(message);
        listFragment.sendMessage(message);
    }

    @Override
    protected void onStop() {
        super.onStop();
        StatisticsManager.getInstance(this).reset();
    }
}
