package com.dorraria.conf.api;

import com.tb.base.enumeration.eventbus.EBConfUserListUpdate;
import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.CTBUserEx;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.export.UserInfo;

import de.greenrobot.event.EventBus;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class ConfUsersEvent {
    /**
     * The same list object is sorted in place by _sort, handed out by getConfUsersList and carried
     * in each posted update.
     */
    private List<CTBUserEx> mlistConfUsers = new ArrayList<>();
    /**
     * Never sorted, and it only follows status changes; weight, permission and nickname updates do
     * not reach it.
     */
    private List<UserInfo> mlist3rdConfUsers = new ArrayList<>();

    /**
     * Adjusted on join, leave and addSelfUser according to IsBystander on the record passed in at
     * that moment.
     */
    private int mnCountNormal = 0;
    private int mnCountStandBy = 0;

    /**
     * Set by addSelfUser to the same object it adds to mlistConfUsers, so the onRecvMy* changes
     * show up in the list before it is re-sorted.
     */
    private CTBUserEx mselfUserInfo = null;
    private UserInfo mself3rdUserInfo = null;

    /**
     * Fetched once here; the comparator uses it to find host and presenter uids.
     */
    TBConfMgr mTBconfMgr = null;

    public ConfUsersEvent() {
        mTBconfMgr = TbConfClientGlobalApp.getInstance().getConfApi().getTbConfMgr();
    }

    public boolean onRecvMyWeightChanged(int nWeight) {
        // The cast keeps only the low 8 bits, so 200 becomes -56.
        mselfUserInfo.weight = (byte) nWeight;
        _sort();
        return true;
    }

    public boolean onRecvMyStatusChanged(int nUserStatus) {
        mselfUserInfo.status = nUserStatus;
        // Both self records are set so the two lists agree on the local user's status.
        mself3rdUserInfo.status = nUserStatus;
        _sort();
        return true;
    }

    public boolean onRecvMyPermissionChanged(int nPermission) {
        mselfUserInfo.permission = nPermission;
        _sort();
        return true;
    }

    public boolean onRecvMyNicknameChanged(String szNickname) {
        mselfUserInfo.name = szNickname;
        _sort();
        return true;
    }

    public boolean OnMyVideoStatusChanged(byte node, int videoIndex, int nOldVideoStatus, int nNewVideoStatus) {
        // XOR marks the changed bits; the first mask gives bits that were on and went off, the
        // second gives bits that came on. For old 0b0110 and new 0b0011: diff 0b0101, off 0b0100,
        // on 0b0001.
        int nDiff = (nOldVideoStatus ^ nNewVideoStatus);
        mselfUserInfo.ModifyVideoStatus(videoIndex, nDiff & nOldVideoStatus, nDiff & nNewVideoStatus);
        _sort();
        return true;
    }

    public boolean onRecvMyVideoEnabled(byte node, int videoIndex){
        return true;
    }

    public boolean onRecvMyVideoDisabled(byte node, int videoIndex){
        return true;
    }

    public boolean OnMyAudioEnabled(){
        return true;
    }

    public boolean OnMyAudioDisabled(){
        return true;
    }

    // 16: microphone available status bit
    public boolean OnMyMicDeviceInsert() {
        // These device handlers neither re-sort nor post, so listeners see the change only with
        // the next _sort.
        mselfUserInfo.ModifyStatus(0, 16);
        return true;
    }
    public boolean OnMyMicDeviceRemove() {
        mselfUserInfo.ModifyStatus(16, 0);
        return true;
    }
    // 524288: speaker available status bit
    public boolean OnMySpeakerDeviceInsert() {
        mselfUserInfo.ModifyStatus(0, 524288);
        return true;
    }
    public boolean OnMySpeakerDeviceRemove() {
        mselfUserInfo.ModifyStatus(524288, 0);
        return true;
    }
    public boolean OnMyVideoDeviceInsert(byte mode, int videoIndex) {
        mselfUserInfo.AddVideo(mode, videoIndex, 32, mselfUserInfo.name);
        return true;
    }
    public boolean OnMyVideoDeviceRemove(byte node, int videoIndex) {
        mselfUserInfo.RemoveVideo(videoIndex);
        return true;
    }

    public void onRecvUserJoin(CTBUserEx conferenceUser) {
        // A uid already present is ignored, so a repeated join neither duplicates entries nor
        // counts the user twice.
        if ( isConfUser(conferenceUser.uid) == false ) {
            mlistConfUsers.add(conferenceUser);
            mlist3rdConfUsers.add(new UserInfo(conferenceUser.uid,conferenceUser.status,conferenceUser.name,conferenceUser.nRegId,conferenceUser.szRegUsername));
            if (conferenceUser.IsBystander()) {
                mnCountStandBy++;
            } else {
                mnCountNormal++;
            }

            _sort();
        }
    }

    public void onRecvUserLeft(CTBUserEx conferenceUser) {
         // A user leaving is removed from both lists; the local user leaving is removed only from
         // the UserInfo list, and the counts stay unchanged.
         onRecvUserLeft(conferenceUser, true);
    }

    public void onRecvSelfLeft(CTBUserEx conferenceUser) {
         onRecvUserLeft(conferenceUser, false);
    }

    public void onRecvUserLeft(CTBUserEx conferenceUser, boolean removeFromList) {
        Iterator<UserInfo> it = mlist3rdConfUsers.iterator();
        while (it.hasNext()) {
            UserInfo user = it.next();
            if (conferenceUser.uid == user.uid) {
                // Removing through the list while iterating is followed straight away by break, so
                // the iterator is never advanced again and no ConcurrentModificationException
                // arises; only the first match is removed.
                mlist3rdConfUsers.remove(user);
                break;
            }
        }

        // With removeFromList false nothing is re-sorted or posted.
        if (removeFromList) {
            Iterator<CTBUserEx> it1 = mlistConfUsers.iterator();
            while (it1.hasNext()) {
                CTBUserEx user = it1.next();
                if (conferenceUser.uid == user.uid) {
                    mlistConfUsers.remove(user);
                    if (conferenceUser.IsBystander()) {
                        mnCountStandBy--;
                    } else {
                        mnCountNormal--;
                    }

                    _sort();
                    break;
                }
            }
        }
    }

    public boolean onRecvUserWeightChanged(CTBUserEx conferenceUser) {
        // Only the weight field is copied into the stored record. An unknown uid changes nothing,
        // posts nothing and still returns true.
        Iterator<CTBUserEx> it = mlistConfUsers.iterator();
        while (it.hasNext()) {
            CTBUserEx user = it.next();
            if (conferenceUser.uid == user.uid) {
                user.weight = conferenceUser.weight;

                _sort();
                break;
            }
        }
        return true;
    }

    public boolean onRecvUserStatusChanged(CTBUserEx conferenceUser) {
        Iterator<CTBUserEx> it = mlistConfUsers.iterator();
        while (it.hasNext()) {
            CTBUserEx user = it.next();
            if (conferenceUser.uid == user.uid) {
                user.status = conferenceUser.status;

                // The sort and post happen before the UserInfo entry is updated; the posted event
                // carries only the full list.
                _sort();
                break;
            }
        }

        Iterator<UserInfo> it1 = mlist3rdConfUsers.iterator();
        while (it1.hasNext()) {
            UserInfo user = it1.next();
            if (conferenceUser.uid == user.uid) {
                user.status = conferenceUser.status;
                break;
            }
        }

        return true;
    }

    public boolean onRecvUserPermissionChanged(CTBUserEx conferenceUser) {
        Iterator<CTBUserEx> it = mlistConfUsers.iterator();
        while (it.hasNext()) {
            CTBUserEx user = it.next();
            if (conferenceUser.uid == user.uid) {
                user.permission = conferenceUser.permission;

                _sort();
                break;
            }
        }
        return true;
    }

    public boolean onRecvUserNicknameChanged(CTBUserEx conferenceUser) {
        Iterator<CTBUserEx> it = mlistConfUsers.iterator();
        while (it.hasNext()) {
            CTBUserEx user = it.next();
            if (conferenceUser.uid == user.uid) {
                user.name = conferenceUser.name;

                _sort();
                break;
            }
        }
        return true;
    }

    public boolean OnUserVideoEnabled(CTBUserEx conferenceUser, byte node, int videoIndex) {
        Iterator<CTBUserEx> it = mlistConfUsers.iterator();
        while (it.hasNext()) {
            CTBUserEx userInfo = it.next();
            if (conferenceUser.uid == userInfo.uid) {
                // Unlike the field-copy handlers, this replaces the whole stored record with the
                // one passed in. set is not a structural change, so the loop's iterator stays
                // valid before the break.
                mlistConfUsers.set(mlistConfUsers.indexOf(userInfo), conferenceUser);

                _sort();
                break;
            }
        }
        return true;
    }

    public boolean OnUserVideoDisabled(CTBUserEx conferenceUser, byte node, int videoIndex) {
        Iterator<CTBUserEx> it = mlistConfUsers.iterator();
        while (it.hasNext()) {
            CTBUserEx userInfo = it.next();
            if (conferenceUser.uid == userInfo.uid) {
                mlistConfUsers.set(mlistConfUsers.indexOf(userInfo), conferenceUser);

                _sort();
                break;
            }
        }
        return true;
    }

    public boolean OnUserAudioDeviceInsert(CTBUserEx conferenceUser) {
        // These four device handlers delegate to _updateUserDate and return false when the uid is
        // not listed.
        return _updateUserDate(conferenceUser);
    }

    public boolean OnUserAudioDeviceRemove(CTBUserEx conferenceUser) {
        return _updateUserDate(conferenceUser);
    }

    public boolean OnUserVideoDeviceInsert(CTBUserEx conferenceUser, byte node, int videoIndex) {
        return _updateUserDate(conferenceUser);
    }

    public boolean OnUserVideoDeviceRemove(CTBUserEx conferenceUser, byte node, int videoIndex) {
        return _updateUserDate(conferenceUser);
    }

    public CTBUserEx getConfUserInfoByUid(short uid) {
        // The value is reset to null after each miss, so a search that ends on a non-matching
        // element, or an empty list, returns null.
        CTBUserEx userExInfo = null;
        Iterator<CTBUserEx> it = mlistConfUsers.iterator();
        while (it.hasNext()) {
            userExInfo = it.next();
            if (uid == userExInfo.uid)
                break;
            else
                userExInfo = null;
        }

        return userExInfo;
    }

    public boolean isConfUser(short uid) {
        return (getConfUserInfoByUid(uid) != null);
    }

    public int getConfUserCount() {
        return mlistConfUsers.size();
    }

    /**
     * Returns the live list, so callers see later sorts and replacements.
     */
    public List<CTBUserEx> getConfUsersList() {
        return mlistConfUsers;
    }

    public List<UserInfo> get3rdConfUsersList() {
        return mlist3rdConfUsers;
    }

    /**
     * Adds without checking for an existing uid and without sorting or posting.
     */
    public void addSelfUser(CTBUserEx user) {
        mselfUserInfo = user;
        mlistConfUsers.add(mselfUserInfo);

        mself3rdUserInfo = new UserInfo(user.uid, user.status, user.name, user.nRegId, user.szRegUsername);
        mlist3rdConfUsers.add(mself3rdUserInfo);

        if (mselfUserInfo.IsBystander()) {
            mnCountStandBy++;
        } else {
            mnCountNormal++;
        }
    }

    public CTBUserEx getSelfUserInfo() {
        return mselfUserInfo;
    }

    public UserInfo getSelf3rdUserInfo() {return mself3rdUserInfo;}

    public int getNormalUserCount() {
        return mnCountNormal;
    }

    /**
     * After this, addSelfUser has to run again before any self-user handler.
     */
    public void cleanData() {
        mselfUserInfo = null;
        mself3rdUserInfo = null;
        mlistConfUsers.clear();
        mlist3rdConfUsers.clear();
        mnCountNormal = 0;
        mnCountStandBy = 0;
    }

    // sort to keep the order of host/presenter, then raise-hand users, then users with
    // video and audio, then users with video or audio, then the rest by name
    class UserCompareSort implements Comparator<CTBUserEx> {

        @Override
        public int compare(CTBUserEx lhs, CTBUserEx rhs) {
            int val = -1;
            if (mTBconfMgr.ConfIsHostUid(lhs.uid)) {
                return val;
            } else if (mTBconfMgr.ConfIsHostUid(rhs.uid)) {
                return val * (-1);
            } else if (mTBconfMgr.ConfIsPresenterUid(lhs.uid)) {
                return val;
            } else if (mTBconfMgr.ConfIsPresenterUid(rhs.uid)) {
                return val * (-1);
            } else if (lhs.IsHandup() && rhs.IsHandup()) {
                // Both hands raised: the earlier timestamp goes first, e.g. 100 against 250 gives
                // -150, so lhs leads.
                return lhs.nHandupTimestamp - rhs.nHandupTimestamp;
            } else if (lhs.IsHandup()) {
                   return val;
            } else if (rhs.IsHandup()) {
                return val * (-1);
            } else if ((lhs.GetTotalVideoEnabledCount() > 0 && lhs.IsAudioEnabled()) && !(rhs.GetTotalVideoEnabledCount() > 0 && rhs.IsAudioEnabled())){
                return val;
            } else if ((rhs.GetTotalVideoEnabledCount() > 0 && rhs.IsAudioEnabled()) && !(lhs.GetTotalVideoEnabledCount() > 0 && lhs.IsAudioEnabled())){
                return val * (-1);
            } else if ((lhs.GetTotalVideoEnabledCount() > 0 || lhs.IsAudioEnabled()) && !(rhs.GetTotalVideoEnabledCount() > 0 || rhs.IsAudioEnabled())){
                return val;
            } else if ((rhs.GetTotalVideoEnabledCount() > 0 || rhs.IsAudioEnabled()) && !(lhs.GetTotalVideoEnabledCount() > 0 || lhs.IsAudioEnabled())){
                return val * (-1);
            } else if (lhs.name !=null && rhs.name!=null){
                // Names are ordered by the Chinese-locale collator. When either name is null the
                // result is 0, and the stable Collections.sort keeps the pair in its current
                // order.
                return Collator.getInstance(Locale.CHINESE).compare(lhs.name, rhs.name);
            } else {
                return 0;
            }
        }
    }

    private void _sort(){
        // Sorts in place and then posts the same list object with the current counts, so listeners
        // get the list already in its new order.
        Collections.sort(mlistConfUsers, new UserCompareSort());
        EventBus.getDefault().post(new EBConfUserListUpdate(mlistConfUsers,mnCountNormal,mnCountStandBy));
    }

    private boolean _updateUserDate(CTBUserEx conferenceUser) {
        Iterator<CTBUserEx> it = mlistConfUsers.iterator();
        while (it.hasNext()) {
            CTBUserEx userInfo = it.next();
            if (conferenceUser.uid == userInfo.uid) {
                // Swaps in the passed record for the matched one, then re-sorts and posts. With no
                // match nothing is posted.
                mlistConfUsers.set(mlistConfUsers.indexOf(userInfo), conferenceUser);
                _sort();
                return true;
            }
        }
        return false;
    }
}
