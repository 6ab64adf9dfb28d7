/*
 * Shows conference users as list rows, each with a role icon, the display name, an audio-state
 * icon and a video-state icon. All icons are bitmaps decoded once into a string-keyed map when the
 * adapter is built. getView reuses rows through a holder, then _userlistIcon picks every icon from
 * the user's flags and the manager's host and presenter checks. _hostEvent then attaches or clears
 * touch handlers, depending on whether the local user is host, presenter or neither. Touches reach
 * the outside only through the callback given to setIConfUserCallBackListener. IconRecycle frees
 * the bitmaps and empties the map, and nothing refills it, so it belongs after the list stops
 * drawing.
 */
package com.dorraria.conf.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.CTBUserEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.conference.res.DrawableIds;
import app.conference.res.Id;
import app.conference.res.LayoutIds;

public class ConfUsersAdapter extends BaseAdapter {

    /**
     * holder
     */
    static class ViewHolder {
        /**
         * Views looked up once when a row is inflated and kept in the row's tag, so a recycled row
         * skips findViewById.
         */
        ImageView mivUserType;
        TextView mtvUserName;
        ImageView mivVideo;
        ImageView mivAudio;
    }

    /**
     * conf user callback
     */
    public interface IConfUserCallBack {
        /**
         * Sent when the local host taps a name, with the user stored in that name view's tag.
         */
        void onDisplayNameChange(CTBUserEx ctbUserEx);

        /**
         * Sent when the local host taps a row's audio icon.
         */
        void onAudioChange(CTBUserEx ctbUserEx);

        /**
         * Sent when the local host taps a row's video icon.
         */
        void onVideoChange(CTBUserEx ctbUserEx);

        /**
         * Sent when the local host long-presses a name; the pressed view is passed along with its
         * user.
         */
        void onHostPermissionChange(View view, CTBUserEx ctbUserEx);

        /**
         * Sent when the local user long-presses a name while being presenter but not host.
         */
        void onPresenterPermissionChange(View view, CTBUserEx ctbUserEx);
    }

    /**
     * The click listeners read this field when the touch happens, not when the row is bound, so a
     * callback set after rows are drawn still receives events; while it is null, touches do
     * nothing.
     */
    IConfUserCallBack mIConfUserCallBack = null; // conf user callback
    private Activity mContext;
    /**
     * Starts empty so that a null list given to the constructor yields zero rows; otherwise the
     * caller's list object itself is kept, not a copy.
     */
    private List<CTBUserEx> mlistConfUsers = new ArrayList<>();
    /**
     * Filled only by _loadRes; a key that is missing, or any key after IconRecycle, gives null,
     * and setImageBitmap(null) leaves the view with no image.
     */
    private Map<String, Bitmap> mConfIconMap = new HashMap<>();
    private TBConfMgr mTBconfMgr = null;

    public ConfUsersAdapter(Activity context, List<CTBUserEx> listConfUsers,
            TBConfMgr tbConfMgr) {
        this.mContext = context;
        if (listConfUsers != null) this.mlistConfUsers = listConfUsers;
        mTBconfMgr = tbConfMgr;
        // Decodes every icon up front so that getView only does map lookups.
        _loadRes(context);
    }

    /**
     * Recycles each bitmap not yet recycled, then clears the map; a second call finds an empty map
     * and does nothing. Rows bound afterwards get null bitmaps.
     */
    public void IconRecycle() {
        for (Map.Entry<String, Bitmap> entry : mConfIconMap.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
        mConfIconMap.clear();
    }

    /**
     * Only swaps the reference; the list redraws only after the caller calls notifyDataSetChanged.
     */
    public void setList(List<CTBUserEx> listConfUsers) {
        this.mlistConfUsers = listConfUsers;
    }

    @Override
    public int getCount() {
        return mlistConfUsers.size();
    }

    @Override
    public Object getItem(int i) {
        return mlistConfUsers.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an id does not follow a user when the list is reordered.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A null view means no row is available for reuse, so a row is inflated and its holder is
        // built and attached.
        if (view == null) {
            view = mContext.getLayoutInflater().inflate(
                    LayoutIds.listview_item_people_list, null);
            holder = new ViewHolder();
            holder.mivUserType = view.findViewById(Id.people_list_iv_attend_type);
            holder.mtvUserName = view.findViewById(Id.people_list_tv_attend_name);
            holder.mivAudio = view.findViewById(Id.people_list_iv_attend_listen_type);
            holder.mivVideo = view.findViewById(Id.people_list_iv_is_video);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        CTBUserEx userEx = mlistConfUsers.get(i);
        // Both helpers set the image, tag and handlers of every holder view on each call, so a
        // recycled row keeps nothing from the user it showed before. Icons are set first, then
        // handlers.
        _userlistIcon(holder, userEx);
        _hostEvent(holder, userEx);
        return view;
    }

    public void setIConfUserCallBackListener(IConfUserCallBack iConfUserCallBack) {
        mIConfUserCallBack = iConfUserCallBack;
    }

    /**
     * user set attr
     */
    private void _userlistIcon(ViewHolder holder, CTBUserEx ctbUserEx) {
        holder.mtvUserName.setText(ctbUserEx.name); // username
        // Host is tested before presenter, so a user who is both gets the host icon; the hand-up
        // icon appears only for users who are neither.
        if (mTBconfMgr.ConfIsHostUid(ctbUserEx.uid)) { // host
            if (ctbUserEx.IsMobileClient())
                holder.mivUserType.setImageBitmap(mConfIconMap
                        .get("icon_host_mobile"));
            else
                holder.mivUserType.setImageBitmap(mConfIconMap
                        .get("icon_host"));
        } else if (mTBconfMgr.ConfIsPresenterUid(ctbUserEx.uid)) { // presenter
            if (ctbUserEx.IsMobileClient()) {
                holder.mivUserType.setImageBitmap(mConfIconMap
                        .get("icon_presenter_mobile"));
            } else {
                holder.mivUserType.setImageBitmap(mConfIconMap
                        .get("icon_presenter_pc"));
            }
        } else if (ctbUserEx.IsHandup()) {
            holder.mivUserType.setImageBitmap(mConfIconMap.get("icon_handup")); // handup
        } else {
            holder.mivUserType.setImageBitmap(mConfIconMap.get("icon_blank")); // blank
        }

        // Audio is chosen on three tests: has audio, may send audio, audio enabled. The client
        // type then picks the icon set, in the order mobile, PSTN, Windows, else blank. Because
        // mobile is tested first, a user flagged both mobile and PSTN gets the mobile icon. For
        // example, a PSTN user with audio, no send permission and audio enabled gets
        // "icon_pstn_forbid_and_enabled".
        if (ctbUserEx.HasAudio()) {
            if (ctbUserEx.HasPermissionSendAudio()) {
                if (ctbUserEx.IsAudioEnabled()) {
                    if (ctbUserEx.IsMobileClient())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_audio_mobile_enabled"));
                    else if (ctbUserEx.IsPstnUser())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_pstn_enabled"));
                    else if (ctbUserEx.IsWindowsClient())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_audio_pc_enabled"));
                    else
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_blank"));
                } else {
                    if (ctbUserEx.IsMobileClient())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_audio_mobile_disabled"));
                    else if (ctbUserEx.IsPstnUser())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_pstn_disabled"));
                    else if (ctbUserEx.IsWindowsClient())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_audio_pc_disabled"));
                    else
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_blank"));
                }
            } else {
                if (ctbUserEx.IsAudioEnabled()) {
                    if (ctbUserEx.IsMobileClient())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_audio_mobile_forbid_and_enabled"));
                    else if (ctbUserEx.IsPstnUser())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_pstn_forbid_and_enabled"));
                    else if (ctbUserEx.IsWindowsClient())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_audio_pc_forbid_and_enabled"));
                    else
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_blank"));
                } else {
                    if (ctbUserEx.IsMobileClient())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_audio_mobile_forbid_and_disabled"));
                    else if (ctbUserEx.IsPstnUser())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_pstn_forbid_and_disabled"));
                    else if (ctbUserEx.IsWindowsClient())
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_audio_pc_forbid_and_disabled"));
                    else
                        holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_blank"));
                }
            }
        } else {
            holder.mivAudio.setImageBitmap(mConfIconMap.get("icon_blank"));
        }

        // Both counts are read before the HasVideoTotal test and are used only inside it.
        short videoEnnableCount = ctbUserEx.GetTotalVideoEnabledCount();
        short totalVideoCount = ctbUserEx.GetTotalVideoReqCount();
        if (ctbUserEx.HasVideoTotal()) { // has multimedia video
            if (ctbUserEx.HasPermissionSendVideo()) { // has multimedia video permission
                // With send permission: 0 enabled and 2 requested gives "icon_video_req"; 0 and 0
                // gives "icon_video_disabled_single". With at least one enabled, a device count of
                // 2 gives "icon_video_enabled_multi", and 1 gives "icon_video_enabled_single".
                if (videoEnnableCount == 0) {
                    if (totalVideoCount > 0)
                        holder.mivVideo.setImageBitmap(mConfIconMap.get("icon_video_req"));
                    else
                        holder.mivVideo.setImageBitmap(mConfIconMap.get("icon_video_disabled_single"));
                } else {
                    if (ctbUserEx.GetVideoHasDevCount() > 1)
                        holder.mivVideo.setImageBitmap(mConfIconMap.get("icon_video_enabled_multi"));
                    else
                        holder.mivVideo.setImageBitmap(mConfIconMap.get("icon_video_enabled_single"));
                }
            } else {
                // Without send permission, any enabled or requested video gives
                // "icon_video_forbid_and_enabled_single". Only zero in both counts gives
                // "icon_video_forbid_and_disabled_single".
                if (videoEnnableCount == 0) {
                    if (totalVideoCount > 0)
                        holder.mivVideo.setImageBitmap(mConfIconMap.get("icon_video_forbid_and_enabled_single"));
                    else
                        holder.mivVideo.setImageBitmap(mConfIconMap.get("icon_video_forbid_and_disabled_single"));
                } else {
                    holder.mivVideo.setImageBitmap(mConfIconMap.get("icon_video_forbid_and_enabled_single"));
                }
            }
        } else {
            holder.mivVideo.setImageBitmap(mConfIconMap.get("icon_blank"));
        }
    }

    /**
     * host event
     */
    private void _hostEvent(ViewHolder holder, CTBUserEx ctbUserEx) {
        // Only a host gets tap handlers. Each view's tag holds this row's current user, and the
        // listener reads the tag when touched, so the right user is reported after the row is
        // reused.
        if (mTBconfMgr.ConfIsSelfHost()) {
            holder.mivAudio.setTag(ctbUserEx);
            holder.mivAudio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIConfUserCallBack != null) {
                        mIConfUserCallBack.onAudioChange((CTBUserEx) view.getTag());
                    }
                }
            });

            holder.mivVideo.setTag(ctbUserEx);
            holder.mivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIConfUserCallBack != null) {
                        mIConfUserCallBack.onVideoChange((CTBUserEx) view.getTag());
                    }
                }
            });

            holder.mtvUserName.setTag(ctbUserEx);
            holder.mtvUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIConfUserCallBack != null) {
                        mIConfUserCallBack.onDisplayNameChange((CTBUserEx) view.getTag());
                    }
                }
            });
            holder.mtvUserName.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mIConfUserCallBack != null) {
                        mIConfUserCallBack.onHostPermissionChange(v, (CTBUserEx) v.getTag());
                    }
                    // Returning true consumes the long press, so the name's tap listener does not
                    // also fire.
                    return true;
                }
            });
        } else {
            // Handlers and tags from a host-time binding are cleared, so a reused row stops
            // reporting once the local user is no longer host.
            holder.mivAudio.setOnClickListener(null);
            holder.mivVideo.setOnClickListener(null);
            holder.mtvUserName.setOnClickListener(null);

            holder.mivAudio.setTag(null);
            holder.mivVideo.setTag(null);

            // A presenter who is not host gets only the long press on the name, which reports
            // through onPresenterPermissionChange.
            if (mTBconfMgr.ConfIsSelfPresenter()) {
                holder.mtvUserName.setTag(ctbUserEx);
                holder.mtvUserName.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mIConfUserCallBack != null) {
                            mIConfUserCallBack.onPresenterPermissionChange(v, (CTBUserEx) v.getTag());
                        }
                        return true;
                    }
                });
            } else {
                holder.mtvUserName.setTag(null);
                holder.mtvUserName.setOnLongClickListener(null);
            }
        }
    }

    /**
     * Each drawable is decoded into its own bitmap, and that one bitmap object is shared by every
     * row that shows the icon.
     */
    private void _loadRes(Context context) {
        mConfIconMap.put("icon_blank", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_transparency_bg));
        mConfIconMap.put("icon_presenter_pc", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_presenter_pc));
        mConfIconMap.put("icon_presenter_mobile", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_presenter_mobile));
        mConfIconMap.put("icon_host", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_host));
        mConfIconMap.put("icon_host_mobile", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_host_mobile));
        mConfIconMap.put("icon_video_enabled_single", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_menu_video_open));
        mConfIconMap.put("icon_video_disabled_single", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_menu_video_close));
        mConfIconMap.put("icon_video_forbid_and_disabled_single", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_menu_video_close_and_forbid));
        mConfIconMap.put("icon_video_forbid_and_enabled_single", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_menu_video_forbid));
        mConfIconMap.put("icon_video_enabled_multi", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_video_list_multi_video));
        mConfIconMap.put("icon_video_req", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_menu_video_wait));
        mConfIconMap.put("icon_audio_mobile_enabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_mobile_audio));
        mConfIconMap.put("icon_audio_mobile_disabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_moible_audio_close));
        mConfIconMap.put("icon_audio_mobile_forbid_and_enabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_mobile_audio_forbid));
        mConfIconMap.put("icon_audio_mobile_forbid_and_disabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_mobile_audio_forbid_and_close));
        mConfIconMap.put("icon_pstn_enabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_pstn));
        mConfIconMap.put("icon_pstn_disabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_pstn_close));
        mConfIconMap.put("icon_pstn_forbid_and_enabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_pstn_forbid));
        mConfIconMap.put("icon_pstn_forbid_and_disabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_member_list_pstn_forbid_and_close));
        mConfIconMap.put("icon_audio_pc_enabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_menu_audio_open));
        mConfIconMap.put("icon_audio_pc_disabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_menu_audio_close));
        mConfIconMap.put("icon_audio_pc_forbid_and_enabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_menu_audio_forbid));
        mConfIconMap.put("icon_audio_pc_forbid_and_disabled", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_menu_audio_close_and_forbid));
        mConfIconMap.put("icon_handup", BitmapFactory.decodeResource(context.getResources(),
                DrawableIds.ic_menu_hands_up_normal));
    }
}
