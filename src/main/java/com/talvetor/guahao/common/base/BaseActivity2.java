/*
 * Base activity that ties each screen's lifecycle to shared services. onCreate uploads a page-view
 * TrackData event and can join PhoneStateManager, and onResume and onPause report to StatService
 * with a channel name read once from manifest meta-data. onStart and onStop register and
 * unregister the login-timeout broadcast, the push message handlers and, when enabled, an
 * external-storage receiver. Each start also reacts to two stored flags: a pending video invite
 * while logged in, and a saved logout code, which shows a blocking dialog that sends the user
 * home. What onStart registers is undone in onStop, and what onCreate registers is undone in
 * onDestroy, so the switches that guard them must stay stable.
 */
package com.talvetor.guahao.common.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.baidu.mobstat.StatService;
import com.github.rtyley.android.sherlock.roboguice.activity.RoboSherlockFragmentActivity;
import com.google.inject.Inject;
import com.talvetor.guahao.account.login2.LogoutReasonStore;
import com.talvetor.guahao.application.GuahaoApplication;
import com.talvetor.guahao.common.push.message.MessageDispatcher;
import com.talvetor.guahao.common.push.receiver.MessageManager;
import com.talvetor.guahao.common.server.api.ServerStub;
import com.talvetor.guahao.common.title.PageStatHelper;
import com.talvetor.guahao.common.view.LoginTimeoutBroadcast;
import com.talvetor.guahao.home.VideoOrderLoadTask;
import com.talvetor.tipstatistic.TipStatisticUploader;
import com.talvetor.tipstatistic.model.TrackData;
import com.lanberio.finddoctor.activity.R;

public class BaseActivity2 extends RoboSherlockFragmentActivity implements
        CallStateListener {

    /**
     * Static, so one lookup serves every activity instance in the process; it stays null until a
     * lookup finds the meta-data bundle.
     */
    private static String sChannelName = null;

    /**
     * Read in both onStart and onStop; set it through hasCheckSDCard before onStart and leave it
     * unchanged while started, or onStop unregisters a receiver that was never registered and
     * unregisterReceiver throws.
     */
    private boolean mNeedCheckSDCard = false;
    private String mSDCardInavlidIndictaion = null;
    /**
     * One receiver per activity, so the instance registered in onStart is the same one
     * unregistered in onStop.
     */
    private final ExternalStorageReceiver mReceiver = new ExternalStorageReceiver(this);
    @Inject
    private ServerStub mGuahaoStub;

    /**
     * This handler and the logout listener below are fields so that onStop removes exactly the
     * objects onStart added.
     */
    private final com.talvetor.guahao.common.push.message.MessageDispatcher mMsgFilter
            = new MessageDispatcher();

    private final com.talvetor.guahao.common.push.receiver.MessageListener logoutListener
            = new LogoutListener(this);

    /**
     * Not cancelable, so back cannot dismiss it, and its only button goes to the home screen; it
     * is called from onStart for a saved logout code and from LogoutListener when a push event
     * arrives.
     */
    public void showLogoutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.information)
                .setMessage(R.string.xmpp_error_conflict)
                .setNegativeButton(R.string.sure,
                        new HomeRedirectListener(this))
                .setCancelable(false)
                .create();
        builder.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        StatService.setAppChannel(getChannelName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the protected channelName field for subclasses on every resume; the channel
        // goes to StatService only when a value was found.
        channelName = getChannelName();
        if (channelName != null) {
            StatService.setAppChannel(this, channelName, true);
        }

        StatService.onResume(this);
        if (statUtils == null) {
            statUtils = PageStatHelper.getInstance(this);
        }
        // The title resolved here is stored with setCityId, and the onCreate of a later activity
        // reads it back as the session id of its TrackData.
        application.setCityId(statUtils.resolveTitle(this));

    }

    protected String channelName;

    private PageStatHelper statUtils;
    private GuahaoApplication application;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TrackData trackData = new TrackData();

        // The cast assumes the manifest's application class is GuahaoApplication and throws
        // ClassCastException otherwise.
        application = (GuahaoApplication) getApplication();


        trackData.setClientType(application.getUserData().getClientType());
        trackData.setTimestamp(System.currentTimeMillis());

        statUtils = PageStatHelper.getInstance(this);
        trackData.setEventName(statUtils.resolveTitle(this));


        trackData.setSessionId(application.getCityId());
        TipStatisticUploader.upload(trackData, this);

        // isListenPhoneState is called again in onDestroy and must return the same value both
        // times, so the listener is removed exactly when it was added.
        if (isListenPhoneState()) {
            PhoneStateManager.getInstance(this).addListener(this);
        }
    }

    /**
     * Returns the cached value when present; otherwise reads the application meta-data for this
     * component and caches the string under the fixed key. With no bundle or a failed lookup it
     * returns null and tries again next call; a bundle without the key also yields null and is
     * read again each time.
     */
    public String getChannelName() {
        if (sChannelName != null) {
            return sChannelName;
        }
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (activityInfo.applicationInfo != null && activityInfo.applicationInfo.metaData != null) {
                sChannelName = activityInfo.applicationInfo.metaData.getString("UMENG_CHANNEL");
                return sChannelName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Also checks the current state at once, because the receiver only hears later changes; a
        // card already unmounted would otherwise show no dialog.
        if (isNeedCheckSDCard()) {
            regExternalStorageListener();

            onCheckSDcardState();

        }

        // A new instance is built on each start and unregistered in onStop, so the field holds the
        // one registered by the latest onStart.
        loginTimeoutBroadcast = new LoginTimeoutBroadcast(this,mGuahaoStub);
        loginTimeoutBroadcast.register();


        MessageManager.getInstance(this, mGuahaoStub)
                .addMessageHandler(mMsgFilter)
                .addListener(logoutListener);

        /*
         * Video invite
         */
        if (mGuahaoStub.isLoggedIn()) {
            doCheckVideoInvite();
        }
        /*
        * 显示被踢的原因
         */
        int logoutReason = LogoutReasonStore.getLogoutCode(this);
        // Zero means no stored reason; the code is cleared right after the dialog is shown so the
        // next onStart does not show it again.
        if (logoutReason != 0) {
            showLogoutDialog();
            LogoutReasonStore.clearLogoutReason(BaseActivity2.this);
        }
    }

    /**
     * Only the value 2 triggers work. The flag is removed with a synchronous commit before the
     * load starts, so a later onStart cannot start a second load for the same invite;
     * VideoInviteCallback opens the detail screen on success.
     */
    private void doCheckVideoInvite() {
        String packageName = "com.lanberio.finddoctor.activity.receiver";
        final SharedPreferences p = getSharedPreferences(packageName,
                Context.MODE_PRIVATE);
        int videoInviteFlag = p
                .getInt("video_invite_flag", 0);
        if (videoInviteFlag == 2) {
            // clear flag
            p.edit().remove("video_invite_flag").commit();
            // start video order detail
            new VideoOrderLoadTask(this, new VideoInviteCallback(this)).execute();
        }
    }

    private LoginTimeoutBroadcast loginTimeoutBroadcast;

    @Override
    protected void onStop() {
        super.onStop();
        if (isNeedCheckSDCard()) {
            unregExternalStorageListener();
        }

        // Paired with the registration in onStart; onStop only runs after onStart, so the field is
        // set by then.
        loginTimeoutBroadcast.unregister();

        MessageManager.getInstance(this, mGuahaoStub)
                .removeMessageHandler(mMsgFilter)
                .removeListener(logoutListener);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isListenPhoneState()) {
            PhoneStateManager.getInstance(this).removeListener(this);
        }
    }

    /*--------------------SD Card check---------------------------------*/
    public boolean isNeedCheckSDCard() {
        return mNeedCheckSDCard;
    }

    /**
     * Sets the switch read by isNeedCheckSDCard: true makes onStart register the storage receiver
     * and check the card, and false skips both.
     */
    public void hasCheckSDCard(boolean needCheckState) {
        mNeedCheckSDCard = needCheckState;
    }

    private void onCheckSDcardState() {
        if (!isSDCardUsable()) {
            showSDCardInavlidDialog();
        }
    }

    /**
     * Off by default; a subclass returns true to be added to PhoneStateManager in onCreate,
     * removed in onDestroy and to receive onCallStateChanged meanwhile.
     */
    protected boolean isListenPhoneState() {
        return false;
    }

    @Override
    public void onCallStateChanged(int state, final String incomingNumber) {
        // Override Me and I don't need anything to do

    }

    /**
     * Media broadcasts carry file URIs, so the filter must declare the file data scheme; without
     * it none of these actions would match.
     */
    private void regExternalStorageListener() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        iFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        iFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        iFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        iFilter.addDataScheme("file");
        registerReceiver(mReceiver, iFilter);
    }

    private void unregExternalStorageListener() {
        unregisterReceiver(mReceiver);
    }

    /**
     * Only MEDIA_MOUNTED counts as usable; a read-only mount, a removed card or an unmounted card
     * all give false.
     */
    public boolean isSDCardUsable() {
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    public void showSDCardInavlidDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.information)
                .setMessage(getSDCardInvalidMessage())
                .setNegativeButton(R.string.back,
                        new ExitDialogListener(this)).setCancelable(false)
                .create();
        builder.show();
    }

    /**
     * Prefers a caller-set message and falls back to the default string resource when the field is
     * null.
     */
    private CharSequence getSDCardInvalidMessage() {
        return (mSDCardInavlidIndictaion != null) ? mSDCardInavlidIndictaion
                : getString(R.string.sdcard_invalid_indication);
    }
}
