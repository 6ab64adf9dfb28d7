/*
 * Shows one pre-consultation chat. It takes the consult id, doctor name, state and optional
 * referral entity from intent extras, puts the doctor name on the action bar and hosts a
 * BeforeConsultingListFragment built from those extras. Images from the album or the camera come
 * back through onActivityResult, are resolved to a file path and are passed to an ImageUploader
 * whose callback wraps this activity. sendConsultMessage wraps content in a FollowupVisitInfo,
 * which the fragment adds to its list and then sends. The fromBefore extra controls back
 * navigation: when true the screen just finishes, otherwise the consult history screen opens
 * first.
 */
package com.talvetor.guahao.consult.before.alldepartment.image;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.google.inject.Inject;
import com.talvetor.guahao.common.base.BaseActivity;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.audio.StatisticsManager;
import com.talvetor.guahao.common.utils.CacheUtils;
import com.talvetor.guahao.common.utils.IntentBuilder;
import com.talvetor.guahao.common.utils.MediaPathUtils;
import com.talvetor.guahao.common.utils.ToastUtils;
import com.talvetor.guahao.common.view.actionbar.ActionBarHelper;
import com.talvetor.guahao.common.view.helper.DialogHelper;
import com.talvetor.guahao.common.view.helper.ImageUploader;
import com.talvetor.guahao.consult.after.followupvisit.FollowupVisitInfo;
import com.talvetor.guahao.personal.me.MyConsultHistoryActivity;
import com.talvetor.guahao.push.entity.StoragePaths;
import com.lanberio.finddoctor.activity.R;

import java.io.File;
import java.io.FileNotFoundException;

import roboguice.inject.ContentView;
import roboguice.inject.InjectExtra;

@ContentView(R.layout.before_acitivity_consulting_chat)
public class BeforeConsultingListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * RoboGuice injects these fields from the launching intent before onCreate's body runs, so the
     * non-optional extras must be present. newIntent and newIntentFromBefore supply them through
     * IntentBuilder.putConsultExtras.
     */
    @InjectExtra("com.lanberio.finddoctor.activity.extra.EXTRA_CONSULTID")
    private String consultId;
    @InjectExtra("com.lanberio.finddoctor.activity.extra.EXTRA_CONSULT_DOCTORNAME")
    private String doctorName;
    @InjectExtra(optional = true, value = "com.lanberio.finddoctor.activity.extra.EXTRA_REFER")
    private BeforeConsultHistoryEntity referEntity;
    @InjectExtra("com.lanberio.finddoctor.activity.extra.EXTRA_STATE")
    private int state;
    @Inject
    private ServerStub mStub;
    /**
     * True only when the launching intent sets this key, as newIntentFromBefore does. When false,
     * back and home open the history screen instead of just finishing.
     */
    @InjectExtra(optional = true, value = "com.talvetor.guahao.consult.before.BeforeConsultingListActivity.KEY_BEFORE")
    private boolean fromBefore = false;

    private DialogHelper loadingHelper;
    private BeforeConsultingListFragment listFragment;

    /**
     * Leaves out the fromBefore key, so the opened chat returns through MyConsultHistoryActivity
     * when the user goes back.
     */
    public static Intent newIntent(Activity activity, String consultId,
                                   String doctorName, int state, BeforeConsultHistoryEntity referEntity) {
        IntentBuilder builder = new IntentBuilder(activity,
                BeforeConsultingListActivity.class);

        return builder.putConsultExtras(doctorName, consultId, state, referEntity).build();
    }

    public static Intent newIntentFromBefore(Activity activity, String consultId,
                                             String doctorName, int state, BeforeConsultHistoryEntity referEntity, boolean formBefore) {
        IntentBuilder builder = new IntentBuilder(activity,
                BeforeConsultingListActivity.class);

        Intent intent = builder.putConsultExtras(doctorName, consultId, state, referEntity).build();
        // The key must match the one on the fromBefore field's InjectExtra, or the flag stays
        // false.
        intent.putExtra("com.talvetor.guahao.consult.before.BeforeConsultingListActivity.KEY_BEFORE", formBefore);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupActionBar();
        initFragment();
    }

    /**
     * Each onCreate replaces whatever is in R.id.container with a new list fragment. The reference
     * is kept so onActivityResult and sendConsultMessage can call into it.
     */
    private void initFragment() {
        loadingHelper = new DialogHelper(this);

        listFragment = BeforeConsultingListFragment.newInstance(consultId, state, referEntity);
        FragmentTransaction manager = getSupportFragmentManager().beginTransaction();
        manager.replace(R.id.container, listFragment);
        manager.commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setupActionBar() {
        com.actionbarsherlock.app.ActionBar actionBar = getSupportActionBar();
        ActionBarHelper.setup(this, actionBar, doctorName);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setIcon(R.drawable.icon_back_gray);
    }

    @Override
    public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item follows the same rule as onBackPressed. Returning true marks every
                // item as handled, even ids other than home.
                if (fromBefore) {
                    finish();
                } else {
                    backToHistory();
                }
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (fromBefore) {
            finish();
        } else {
            backToHistory();
        }
    }

    /**
     * Starts the history screen before finishing, so the user lands there rather than on whatever
     * launched this chat.
     */
    private void backToHistory() {
        startActivity(MyConsultHistoryActivity.createIntent(this));
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The custom home button always goes to the history screen, even when fromBefore is
            // true.
            case R.id.actionbar_home_btn:
                backToHistory();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored. Request code 3 switches the reply area to its replied
        // state, while codes 1 and 2 start an image upload.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 3) {
                // evaluation submitted
                listFragment.showAppraised();
            } else if (requestCode == 1) {
                // image picked from the album
                String path = MediaPathUtils.getPathFromUri(this, data.getData());
                File file = new File(path);
                // An unreadable file shows a toast and is not uploaded.
                if (file.canRead()) {
                    ImageUploader uploader = new ImageUploader(new ConsultingListTextCallback(this));
                    uploader.upload(BeforeConsultingListActivity.this, path, true);

                } else {
                    ToastUtils.show(this, R.string.image_load_no_read);
                }

            } else if (requestCode == 2) {
                // photo taken with the camera
                ImageUploader uploader = new ImageUploader(new ConsultingListTextCallback(this));
                // The camera result is read from a fixed file name under StoragePaths.storagePath,
                // so the camera must have written its output there.
                File file = new File(StoragePaths.storagePath + "/carmerCache.jpg");
                try {
                    // insertImage copies the file into the media store and returns the new content
                    // URI as a string, or null when the insert fails. The upload then uses the
                    // file path looked up for that URI.
                    String newImg = MediaStore.Images.Media.insertImage(
                            getContentResolver(), file.getAbsolutePath(),
                            null, null);
                    if (newImg == null) {
                        ToastUtils.show(this, R.string.image_load_no_read);
                        return;
                    }
                    Uri originalUri = Uri.parse(newImg);
                    String pathFromUri = resolveImagePath(originalUri);
                    uploader.upload(BeforeConsultingListActivity.this,
                            pathFromUri, true);
                } catch (FileNotFoundException e) {
                    // A missing file only prints the stack trace; no toast is shown and nothing is
                    // uploaded.
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Holds the last resolved path across calls. When the query finds no row, resolveImagePath
     * returns this value unchanged: the previous path, or the empty string on the first call.
     */
    String imagePath = "";

    private String resolveImagePath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        // Only the first row is read. A null DATA value falls back to the path that CacheUtils
        // gives for the same URI.
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            imagePath = cursor.getString(column_index);
            if(imagePath == null){
                imagePath = CacheUtils.getCachedPath(getApplicationContext(), uri);
            }
        }
        cursor.close();
        return imagePath;
    }

    /**
     * The content goes into the doctor-id field and consultId into the date field. addEntityToList
     * copies these into the list item's image and session id. Type and state are fixed at 0, and
     * page index at 3.
     */
    void sendConsultMessage(String content) {
        FollowupVisitInfo vMessage = new FollowupVisitInfo();
        vMessage.setDoctorId(content);
        vMessage.setDate(consultId);
        vMessage.setType(0);
        vMessage.setState(0);
        vMessage.setPageIndex(3);
        // The entry is added to the list before sending, so it shows at once; the fragment then
        // hands it to its FollowupVisitLoader.
        this.listFragment.addEntityToList(vMessage);
        this.listFragment.sendMessage(vMessage);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The statistics state is reset every time the screen stops, including when another
        // activity only covers it.
        StatisticsManager.getInstance(this).reset();
    }
}
