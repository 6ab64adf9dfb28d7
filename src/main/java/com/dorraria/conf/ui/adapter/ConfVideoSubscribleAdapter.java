/*
 * Shows video entries as list rows, each with a selection state, a name and a role icon. A plain
 * entry takes its name from the video item and its role icon from the user whose uid matches,
 * searched in the conference user list fetched from the global app at construction. A mosaic entry
 * instead shows a fixed label and the multi-video icon. Selection lives on the items themselves
 * through isSelected, which clearAllSelected resets. IconRecycle frees the decoded icons and
 * empties their map.
 */
package com.dorraria.conf.ui.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tb.conf.api.TBConfMgr;
import com.tb.conf.api.struct.CTBUserEx;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.api.ConfVideosEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.conference.res.DrawableIds;
import app.conference.res.Id;
import app.conference.res.LayoutIds;
import app.conference.res.StringIds;

public class ConfVideoSubscribleAdapter extends BaseAdapter {
    static class ViewHolder {
        ImageView mivAttendType;
        TextView mtvAttendName;
        ImageView mivIsListen;
    }

    private Activity mContext;
    /**
     * The caller's list object is kept by reference; setList swaps it.
     */
    private List<ConfVideosEvent.CVideoInfoItem> mlist = null;
    private Map<String, Bitmap> mmapConfIcon = new HashMap<>();
    private TbConfClientGlobalApp mGlobalApp = null;
    /**
     * The reference returned at construction is kept, and getView searches that same list on every
     * bind.
     */
    private List<CTBUserEx> mlistCTBUserExs = null;
    private TBConfMgr mTBconfMgr = null;

    public ConfVideoSubscribleAdapter(Activity context,
            List<ConfVideosEvent.CVideoInfoItem> list) {
        mlist = list;
        mContext = context;

        mGlobalApp = TbConfClientGlobalApp.getInstance();
        mTBconfMgr = TbConfClientGlobalApp.getInstance().getConfApi().getTbConfMgr();

        // Uses the same global app instance as the manager lookup just above.
        mlistCTBUserExs = mGlobalApp.getConfApi().getConfUsersEvent().getConfUsersList();

        mmapConfIcon.put("icon_presenter_pc", BitmapFactory.decodeResource(
                context.getResources(), DrawableIds.ic_member_list_presenter_pc));
        mmapConfIcon.put("icon_presenter_mobile", BitmapFactory.decodeResource(
                context.getResources(), DrawableIds.ic_member_list_presenter_mobile));
        mmapConfIcon.put("icon_host", BitmapFactory.decodeResource(
                context.getResources(), DrawableIds.ic_member_list_host));
        mmapConfIcon.put("icon_host_mobile", BitmapFactory.decodeResource(
                context.getResources(), DrawableIds.ic_member_list_host_mobile));
        mmapConfIcon.put("icon_blank", BitmapFactory.decodeResource(
                context.getResources(), DrawableIds.ic_transparency_bg));
        mmapConfIcon.put("icon_mosaic", BitmapFactory.decodeResource(
                context.getResources(), DrawableIds.ic_video_list_multi_video));
    }

    public void IconRecycle() {
        for (Map.Entry<String, Bitmap> entry : mmapConfIcon.entrySet()) {
            Bitmap bitmap = entry.getValue();
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
        mmapConfIcon.clear();
    }

    public void setList(List<ConfVideosEvent.CVideoInfoItem> list) {
        mlist = list;
    }

    /**
     * Only resets the flags on the items; rows redraw only after notifyDataSetChanged.
     */
    public void clearAllSelected() {
        for (ConfVideosEvent.CVideoInfoItem item : mlist) {
            item.isSelected = false;
        }
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();

            view = mContext.getLayoutInflater().inflate(
                    LayoutIds.listview_item_video_people_list, null);
            viewHolder.mivAttendType = view.findViewById(Id.video_people_list_attend_type);
            viewHolder.mtvAttendName = view.findViewById(Id.video_people_list_attend_name);
            viewHolder.mivIsListen = view.findViewById(Id.video_people_list_is_listen);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }


        ConfVideosEvent.CVideoInfoItem videoInfoItem = mlist.get(i);
        // The item's selection flag drives the listen view's selected state, so the row follows
        // the data rather than earlier touches.
        viewHolder.mivIsListen.setSelected(videoInfoItem.isSelected);

        // The users are searched in order by uid and the first match sets the role icon.
        if (!videoInfoItem.bMosaic) {
            for (CTBUserEx ex : mlistCTBUserExs) {
                if (videoInfoItem.uid == ex.uid) {
                    _userlistIcon(viewHolder, ex);
                    break;
                }
            }
            viewHolder.mtvAttendName.setText(videoInfoItem.videoName);
        } else {
            viewHolder.mtvAttendName.setText(StringIds.conf_set_multi_path_video);
            // A mosaic entry never looks up a user; it always gets the multi-video icon.
            viewHolder.mivAttendType.setImageBitmap(mmapConfIcon.get("icon_mosaic"));
        }
        return view;
    }

    /**
     * user set attr
     */
    private void _userlistIcon(ViewHolder holder, CTBUserEx ctbUserEx) {
        // Host is tested before presenter, so a user who is both shows the host icon. Any other
        // user gets the transparent blank icon.
        if (mTBconfMgr.ConfIsHostUid(ctbUserEx.uid)) { // host
            if (ctbUserEx.IsMobileClient())
                holder.mivAttendType.setImageBitmap(mmapConfIcon
                        .get("icon_host_mobile"));
            else
                holder.mivAttendType.setImageBitmap(mmapConfIcon
                        .get("icon_host"));
        } else if (mTBconfMgr.ConfIsPresenterUid(ctbUserEx.uid)) { // presenter
            if (ctbUserEx.IsMobileClient()) {
                holder.mivAttendType.setImageBitmap(mmapConfIcon
                        .get("icon_presenter_mobile"));
            } else {
                holder.mivAttendType.setImageBitmap(mmapConfIcon
                        .get("icon_presenter_pc"));
            }
        } else {
            holder.mivAttendType.setImageBitmap(mmapConfIcon.get("icon_blank")); // blank
        }
    }
}
