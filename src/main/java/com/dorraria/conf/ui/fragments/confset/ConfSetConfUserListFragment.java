/*
 * Shows the conference participant list with the total and standby counts, and lets the host mute
 * everyone, toggle each participant's audio and video permission, and open a menu to hand over
 * host or presenter roles or remove a participant. The fragment gets the conference manager and
 * the initial user list in onCreate, builds the adapter and views in onViewCreated, and acts as
 * the adapter's callback for row actions. Two EventBus subscriptions registered in onCreate
 * refresh the list and the mute button until onDestroy unregisters them. Permission changes are
 * not applied locally; they are sent through TBConfMgr as global presenter changes or peer
 * messages.
 */
package com.dorraria.conf.ui.fragments.confset;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tb.base.enumeration.eventbus.EBConfUserListUpdate;
import com.tb.base.enumeration.eventbus.EBHostModified;
import com.tb.base.ui.notification.TbPopwndMenu;
import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.CTBUserEx;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.ui.adapter.ConfUsersAdapter;
import com.dorraria.conf.ui.adapter.ConfUsersAdapter.IConfUserCallBack;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.conference.res.Id;
import app.conference.res.LayoutIds;
import app.conference.res.StringIds;

/**
 * 会议参与人列表
 */
public class ConfSetConfUserListFragment extends Fragment implements IConfUserCallBack {

    /**
     * Filled in onCreate and read by every later callback, so no handler may run before onCreate.
     */
    private TbConfClientGlobalApp mApp = null;
    TBConfMgr mTbConfMgr = null;
    //logger
    Logger LOG = LoggerFactory.getLogger(ConfSetConfInfoFragment.class);
    /**
     * 与会人员列表
     */
    private List<CTBUserEx> mlistConfUsers = null;
    /**
     * Uid of the local user, read in onViewCreated; the audio and video callbacks compare it with
     * the row's uid to choose between acting on the local device and changing another user's
     * permission.
     */
    private short mselfUid;
    /**
     * Both counters stay zero until the first list-update event and are reset to zero in
     * onDestroyView.
     */
    private int mnCountNormal = 0;
    private int mnCountStandBy = 0;
    //widget
    Button mbtnMute;
    /**
     * True when bit 1 of the global permission is clear; set by _updateBtnAllMute and flipped by
     * the mute button's click handler.
     */
    boolean mbAudioAllMute = false;
    private TextView mtvStandByAccount;   //观看人数
    private TextView mtvUserAccount;    //参会人数
    private ListView mlvConfUsers = null;   //列表
    private ConfUsersAdapter madapterUserList = null;  //列表适配器
    /**
     * Created on first use and then reused for every row, so each new menu must overwrite the tag,
     * item visibility and listener left by the previous one.
     */
    private TbPopwndMenu mpopwndMenuControlPermission = null;

    /**
     * 注册事件（用户列表更新、主持人改变），获取与会人员列表
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = TbConfClientGlobalApp.getInstance();
        mTbConfMgr = mApp.getConfApi().getTbConfMgr();
        // This EventBus registration names each handler by a string, so renaming
        // onEventConfUserlistUpdate or onEventModifyHost would stop those events from reaching
        // this fragment.
        EventBus.getDefault().register(this, "onEventConfUserlistUpdate", EBConfUserListUpdate.class);
        EventBus.getDefault().register(this, "onEventModifyHost", EBHostModified.class);
        // This list is handed to the adapter in onViewCreated; later updates replace the adapter's
        // list through setList.
        mlistConfUsers = mApp.getConfApi().getConfUsersEvent().getConfUsersList();
    }

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        return layoutinflater.inflate(LayoutIds.fragment_conf_settings_user_list, viewgroup, false);
    }

    /**
     * 到此函数后 视图已经加载并初始化
     * @param view （新创建的界面）
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mlvConfUsers = (ListView) view.findViewById(Id.people_list_listview);
        mtvUserAccount = (TextView) view.findViewById(Id.people_list_tv_user_account);
        mtvStandByAccount = (TextView) view.findViewById(Id.people_list_tv_observer_user_account);
        // Must run after onCreate has set mApp, because the self uid comes from the conference
        // API.
        mselfUid = mApp.getConfApi().getConfUsersEvent().getSelfUserInfo().uid;

        madapterUserList = new ConfUsersAdapter(getActivity(), mlistConfUsers, mTbConfMgr);
        madapterUserList.setIConfUserCallBackListener(this);
        mlvConfUsers.setAdapter(madapterUserList);
        // The standby count shown here is still zero; it only becomes real after an
        // EBConfUserListUpdate arrives.
        mtvUserAccount.setText(Integer.toString(mlistConfUsers.size()));
        mtvStandByAccount.setText(Integer.toString(mnCountStandBy));

        view.findViewById(Id.conf_user_list_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        mbtnMute = (Button) view.findViewById(Id.userlist_btn_all_mute);
        // Must run after mbtnMute is assigned, since _updateBtnAllMute dereferences it.
        _updateBtnAllMute();
        mbtnMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is also invisible for non-hosts, but the check guards against a click
                // racing a host change.
                if (!mTbConfMgr.ConfIsSelfHost()) {
                    LOG.debug("not host");
                } else {
                    LOG.debug("all mute," + mbAudioAllMute);
                    // The flag and label are flipped as soon as the request is sent, without
                    // waiting for confirmation; the next host-change event recomputes both from
                    // the global option. The two calls pass mirrored argument pairs.
                    if (mbAudioAllMute) {
                        mTbConfMgr.ConfSendModifyGlobalPermission(0, 1, true);
                        mbtnMute.setText(StringIds.conf_set_user_all_mute);
                        mbAudioAllMute = false;
                    } else {
                        mTbConfMgr.ConfSendModifyGlobalPermission(1, 0, true);
                        mbtnMute.setText(StringIds.conf_set_user_cancel_mute);
                        mbAudioAllMute = true;
                    }
                }
            }
        });

    }

    /**
     * 当Fragment被添加到Activity时被调用
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    /**
     * Fragment 显示/隐藏状态改变时调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 当Fragment被移除Activity时调用
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 销毁相关的绑定的视图
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the views and the adapter makes onEventConfUserlistUpdate ignore events that
        // arrive between onDestroyView and onDestroy, while the subscription is still live.
        mnCountNormal = 0;
        mnCountStandBy = 0;
        //list
        mlvConfUsers = null;
        if (madapterUserList != null) {
            // The adapter's callback is cleared before the adapter is dropped, so it no longer
            // holds this fragment.
            madapterUserList.setIConfUserCallBackListener(null);
            madapterUserList.IconRecycle();
            madapterUserList = null;
        }
        //textview
        mtvUserAccount = null;
        mtvStandByAccount = null;
    }

    /**
     * onDestroy方法用于实体销毁，与onCreate对应，回收相关资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registrations in onCreate, so the fragment receives
        // events even while its view is gone.
        EventBus.getDefault().unregister(this);
        mlistConfUsers = null;
    }

    /**
     * For the local user: if the local user is host and in PSTN audio mode, toggles the bound PSTN
     * entry's permission; otherwise starts audio when it is neither enabled nor already requested,
     * and stops it in every other case. For another user in PSTN mode who is not a PSTN user and
     * has a bound PSTN entry, the bound entry's permission decides the direction; for anyone else,
     * the user's own permission decides.
     */
    @Override
    public void onAudioChange(CTBUserEx userEx) {
        if (mselfUid == userEx.uid) {
            if (mTbConfMgr.ConfIsSelfHost() && userEx.IsUsePstnAudioMode()) {
                if (userEx.objBindPstn != null) {
                    if (userEx.objBindPstn.HasPermissionSendAudio()) {
                        _setUserAudioPermission(userEx.objBindPstn, false);
                    } else {
                        _setUserAudioPermission(userEx.objBindPstn, true);
                    }
                }
            } else if (!userEx.IsAudioEnabled() && !userEx.IsAudioReq()) {
                mTbConfMgr.MediaReqAudio();
            } else {
                mTbConfMgr.MediaStopAudio();
            }
        } else {
            // The bound entry's state picks the direction, but userEx itself is passed on, so
            // _setUserAudioPermission updates both the user and its bound PSTN entry.
            if (userEx.IsUsePstnAudioMode() && !userEx.IsPstnUser() && userEx.objBindPstn != null) {
                if (userEx.objBindPstn.HasPermissionSendAudio()) {
                    _setUserAudioPermission(userEx, false);
                } else {
                    _setUserAudioPermission(userEx, true);
                }
            } else {
                if (userEx.HasPermissionSendAudio()) {
                    _setUserAudioPermission(userEx, false);
                } else {
                    _setUserAudioPermission(userEx, true);
                }

            }
        }
    }

    /**
     * The local user toggles their own video by request or stop; for other users, the video
     * permission is flipped by the same rule that _setUserVideoPermission uses for audio.
     */
    @Override
    public void onVideoChange(CTBUserEx userEx) {
        if (mselfUid == userEx.uid) {
            if (!userEx.IsVideoEnabled_USB() && !userEx.IsVideoReq_USB()) {
                mTbConfMgr.MediaReqVideo(1);
            } else {
                mTbConfMgr.MediaStopVideo(1);
            }
        } else {
            if (userEx.HasPermissionSendVideo()) {
                _setUserVideoPermission(userEx, false);
            } else {
                _setUserVideoPermission(userEx, true);
            }
        }
    }

    @Override
    public void onDisplayNameChange(CTBUserEx userEx) {

    }

    /**
     * Only Windows and mobile clients get the menu. Flag values follow
     * _showControlPermissionPopwnd's bits: a host who is not presenter gets 2 (presenter only), a
     * presenter who is not host gets 5 (host and kick out), and a user with neither role gets 7
     * (all three). A user who is both host and presenter gets no menu.
     */
    @Override
    public void onHostPermissionChange(View parent, CTBUserEx userEx) {
        if (!userEx.IsMobileClient() && !userEx.IsWindowsClient()) {
            LOG.debug("client type not pc and mobile");
        } else {
            boolean bPresenter = mTbConfMgr.ConfIsPresenterUid(userEx.uid);
            boolean bHost = mTbConfMgr.ConfIsHostUid(userEx.uid);
            if (bHost && bPresenter) {
                LOG.debug("bHost && bPresenter");
            } else if (bHost && !bPresenter) {
                LOG.debug("bHost && !bPresenter");
                _showControlPermissionPopwnd(parent, userEx, 2);
            } else if (!bHost && bPresenter) {
                LOG.debug("!bHost && bPresenter");
                _showControlPermissionPopwnd(parent, userEx, 5);
            } else if (!bHost && !bPresenter) {
                _showControlPermissionPopwnd(parent, userEx, 7);
            }
        }
    }

    /**
     * Offers only the set-presenter item (flag 2) to Windows or mobile clients that are not
     * already presenter.
     */
    @Override
    public void onPresenterPermissionChange(View parent, CTBUserEx userEx) {
        if (!userEx.IsMobileClient() && !userEx.IsWindowsClient()) {
            LOG.debug("client type not pc and mobile");
        } else {
            boolean bPresenter = mTbConfMgr.ConfIsPresenterUid(userEx.uid);
            if (bPresenter) {
                LOG.debug("bPresenter");
            } else {
                _showControlPermissionPopwnd(parent, userEx, 2);
            }
        }
    }

    /**
     * 用户列表更新消息
     */
    public void onEventConfUserlistUpdate(EBConfUserListUpdate ebConfUserListUpdate) {
        // Both views are null after onDestroyView, so events delivered while the fragment has no
        // view are dropped.
        if ((mlvConfUsers != null) && (madapterUserList != null)) {
            madapterUserList.setList(ebConfUserListUpdate.mlistConfUsers);
            madapterUserList.notifyDataSetChanged();
            // The total shown comes from mlistConfUsers.size(), while the standby count is taken
            // from the event.
            mlvConfUsers.requestLayout();

            mnCountNormal = ebConfUserListUpdate.mnCountNormal;
            mnCountStandBy = ebConfUserListUpdate.mnCountStandBy;
            LOG.debug("onEventConfUserlistUpdate, all," + mlistConfUsers.size() +
                    ",normal," + mnCountNormal + ",standby," + mnCountStandBy);
            //update counter
            mtvUserAccount.setText(Integer.toString(mlistConfUsers.size()));
            mtvStandByAccount.setText(Integer.toString(mnCountStandBy));
        }
    }

    /**
     * 会议主持人改变事件
     */
    public void onEventModifyHost(EBHostModified ebHostModified) {
        // A host change can make the local user host or remove that role, so the button's
        // visibility and label are recomputed.
        _updateBtnAllMute();
    }

    /**
     * 更新全体静音按钮的显示与文本
     */
    private void _updateBtnAllMute() {
        // INVISIBLE, not GONE, keeps the button's space in the layout when the local user is not
        // host.
        if (mTbConfMgr.ConfIsSelfHost()) {
            mbtnMute.setVisibility(View.VISIBLE);
        } else {
            mbtnMute.setVisibility(View.INVISIBLE);
        }

        //根据全局音频权限决定按键文本
        mbAudioAllMute = (mTbConfMgr.ConfGetGlobalOption().permission & 1) == 0;
        if (mbAudioAllMute) {
            mbtnMute.setText(StringIds.conf_set_user_cancel_mute);
        } else {
            mbtnMute.setText(StringIds.conf_set_user_all_mute);
        }
    }

    /**
     * 设置用户音频权限
     */
    private void _setUserAudioPermission(CTBUserEx ex, boolean bAudioClient) {
        if (ex != null) {
            if (bAudioClient) {
                if (mTbConfMgr.ConfIsPresenterUid(ex.uid)) {
                    mTbConfMgr.ConfSendModifyGlobalPresenterPermission(0, 1);
                } else {
                    if (!ex.HasPermissionSendAudio()) {
                        mTbConfMgr.ConfSendMsgToPeer(1, ex.uid);
                    }
                }

                // Runs whether or not the user is presenter, so the bound PSTN entry follows the
                // user in both cases.
                if (ex.IsUsePstnAudioMode() && !ex.IsPstnUser() && ex.objBindPstn != null) {
                    if (!ex.objBindPstn.HasPermissionSendAudio()) {
                        mTbConfMgr.ConfSendMsgToPeer(1, ex.objBindPstn.uid);
                    }
                }
            } else {
                if (mTbConfMgr.ConfIsPresenterUid(ex.uid)) {
                    mTbConfMgr.ConfSendModifyGlobalPresenterPermission(1, 0);
                } else {
                    if (ex.HasPermissionSendAudio()) {
                        mTbConfMgr.ConfSendMsgToPeer(2, ex.uid);
                    }
                }

                if (ex.IsUsePstnAudioMode() && !ex.IsPstnUser() && ex.objBindPstn != null) {
                    if (ex.objBindPstn.HasPermissionSendAudio()) {
                        mTbConfMgr.ConfSendMsgToPeer(2, ex.objBindPstn.uid);
                    }
                }
            }
        }
    }

    /**
     * 设置用户视频权限
     */
    void _setUserVideoPermission(CTBUserEx ex, boolean bAudioClient) {
        // Follows the same pattern as _setUserAudioPermission with the video permission and its
        // own message codes, but there is no PSTN step, because a PSTN link only carries audio.
        if (ex != null) {
            if (bAudioClient) {
                if (mTbConfMgr.ConfIsPresenterUid(ex.uid)) {
                    mTbConfMgr.ConfSendModifyGlobalPresenterPermission(0, 2);
                } else {
                    if (!ex.HasPermissionSendVideo()) {
                        mTbConfMgr.ConfSendMsgToPeer(3, ex.uid);
                    }
                }
            } else {
                if (mTbConfMgr.ConfIsPresenterUid(ex.uid)) {
                    mTbConfMgr.ConfSendModifyGlobalPresenterPermission(2, 0);
                } else {
                    if (ex.HasPermissionSendVideo()) {
                        mTbConfMgr.ConfSendMsgToPeer(4, ex.uid);
                    }
                }
            }
        }
    }

    /**
     * 显示控制权限弹框
     * @param nControlFlag （1:显示主持人，  2显示演示者，4：踢人）
     */
    private void _showControlPermissionPopwnd(final View parent, final CTBUserEx userEx, int nControlFlag) {
        // Before the menu opens, each item is shown or hidden according to the bits in
        // nControlFlag. For example, a flag of 5 has bits 4 and 1 set, so kick out and host are
        // shown and presenter is hidden; a flag of 2 shows only presenter.
        if (mpopwndMenuControlPermission == null) {
            mpopwndMenuControlPermission = new TbPopwndMenu(getActivity());
        }
        // Closes a menu still open for another row before reopening it against the new parent.
        _dismissControlPermissionPopwnd();
        mpopwndMenuControlPermission.showWnd(parent, true);
        // The tag carries the selected user to the item listener, which reads it back instead of
        // capturing userEx, so a reused menu always acts on the latest row.
        mpopwndMenuControlPermission.getContentView().setTag(userEx);
        //kickout
        if ((nControlFlag & 0x04) == 0) {
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_kickout).setVisibility(View.GONE);
        } else {
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_kickout).setVisibility(View.VISIBLE);
        }
        //host
        if ((nControlFlag & 0x01) == 0) {
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_set_host).setVisibility(View.GONE);
        } else {
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_set_host).setVisibility(View.VISIBLE);
        }
        //presenter
        if ((nControlFlag & 0x02) == 0) {
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_set_presenter).setVisibility(View.GONE);
        } else {
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_set_presenter).setVisibility(View.VISIBLE);
        }
        //三个
        if (mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_set_host).getVisibility() == View.VISIBLE &&
                mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_set_presenter).getVisibility() == View.VISIBLE &&
                mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_kickout).getVisibility() == View.VISIBLE) {
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_img_separate_line_two).setVisibility(View.VISIBLE);
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_img_separate_line_one).setVisibility(View.VISIBLE);
        }
        //two
        if (mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_set_host).getVisibility() == View.VISIBLE &&
                mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_set_presenter).getVisibility() == View.GONE &&
                mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_kickout).getVisibility() == View.VISIBLE) {
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_img_separate_line_two).setVisibility(View.GONE);
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_img_separate_line_one).setVisibility(View.VISIBLE);
        }

        //one
        if (mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_set_host).getVisibility() == View.GONE &&
                mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_set_presenter).getVisibility() == View.VISIBLE &&
                mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_tv_kickout).getVisibility() == View.GONE) {
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_img_separate_line_two).setVisibility(View.GONE);
            mpopwndMenuControlPermission.getContentView().findViewById(Id.popwnd_img_separate_line_one).setVisibility(View.GONE);
        }
        // The listener is set again on each call; it replaces the previous one on the shared menu.
        mpopwndMenuControlPermission.setOnActionItemClickListener(new TbPopwndMenu.OnActionItemListener() {
            @Override
            public void onItemClick(TbPopwndMenu source, View v) {
                CTBUserEx ex = (CTBUserEx) source.getContentView().getTag();
                if (ex != null) {
                    if (Id.popwnd_tv_set_host == v.getId()) {
                        //change host
                        mTbConfMgr.ConfChangeHost(ex.uid, true);
                    } else if (Id.popwnd_tv_set_presenter == v.getId()) {
                        //presenter
                        mTbConfMgr.ConfSetPresenter(ex.uid);
                    } else if (Id.popwnd_tv_kickout == v.getId()) {
                        //kickout
                        mTbConfMgr.ConfSendMsgToPeer(19, ex.uid);
                    }
                    // The menu closes only after a non-null tagged user has been handled; with a
                    // null tag it stays open.
                    _dismissControlPermissionPopwnd();
                }
            }

            @Override
            public void onItemCheckChanged(TbPopwndMenu source, View v, boolean isCheck) {

            }
        });
    }

    /**
     * 隐藏控制权限弹框
     */
    final void _dismissControlPermissionPopwnd() {
        // Checking isShow keeps dismiss from being called on a menu that is already closed, and
        // the null check covers the case where no menu has been created yet.
        if (mpopwndMenuControlPermission != null && mpopwndMenuControlPermission.isShow()) {
            mpopwndMenuControlPermission.dismiss();
        }
    }



}
