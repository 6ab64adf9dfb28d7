/*
 * Bottom popup toolbar whose layout and wired buttons depend on whether the client is a user or a
 * doctor. Each click and check change goes to one optional OnActionItemListener and restarts a
 * 3-second auto-hide timer, sent as message 0 on mhandler. Showing posts
 * EBGHWDsPicDotContainer(true) on EventBus and dismissing posts false, so subscribers can follow
 * the toolbar's visibility.
 */
package com.dorraria.conf.ghw;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.tb.base.enumeration.eventbus.ghw.EBGHWDsPicDotContainer;
import com.tb.base.ui.control.popwnd.BasePopupWindows;
import com.dorraria.base.app.TbConfClientGlobalApp;
import com.dorraria.conf.api.ConfConfigEvent;

import de.greenrobot.event.EventBus;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

public class GHWConfToolbar extends BasePopupWindows implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * The callback dismisses on any message; only message 0 is ever sent or removed here.
     */
    private Handler mhandler = new Handler(new HandlerControlVideoWnd());
    private OnActionItemListener mlistenerItem;
    private TextView mtvArticulationChanger = null;
    private Button mbtArticulationSD = null;
    private Button mbtArticulationHD = null;
    private ImageView mivCameraStateChange = null;
    private ConfConfigEvent mConfConfigEvent = null;

    public GHWConfToolbar(Context mContext) {
        super(mContext);
        // Assigned before the layout choice below because that choice reads it.
        mConfConfigEvent = TbConfClientGlobalApp.getInstance().getConfApi().getConfConfigEvent();
        if (mConfConfigEvent.isGHWClientUser())
            setContentView(LayoutIds.ghw_popwnd_conf_toobar_for_user);
        else
            setContentView(LayoutIds.ghw_popwnd_conf_toobar_for_doctor);
    }

    @Override
    public void onViewCreate(View contentView) {
        // The user layout wires exit, scan, camera, SD, HD and the articulation text. The doctor
        // layout wires only hand-down. Both share the video-state, video-on and relativeLayout1
        // views.
        if (mConfConfigEvent.isGHWClientUser()) {
            mtvArticulationChanger = (TextView) contentView.findViewById(Id.menuCameraArticulationChange);
            mbtArticulationSD = (Button) contentView.findViewById(Id.ghw_toolbar_SD);
            mbtArticulationHD = (Button) contentView.findViewById(Id.ghw_toolbar_HD);
            contentView.findViewById(Id.menuExit).setOnClickListener(this);
            mbtArticulationHD.setOnClickListener(this);
            mtvArticulationChanger.setOnClickListener(this);
            mbtArticulationSD.setOnClickListener(this);
            contentView.findViewById(Id.menuScan).setOnClickListener(this);
            contentView.findViewById(Id.menuCamera).setOnClickListener(this);
        } else {
            contentView.findViewById(Id.menuHandDown).setOnClickListener(this);
        }
        mivCameraStateChange = (ImageView) contentView.findViewById(Id.menuChangeVideoState);
        contentView.findViewById(Id.menuVideoOn).setOnClickListener(this);
        mivCameraStateChange.setOnClickListener(this);
        // Tapping relativeLayout1 dismisses directly, without calling the action listener or
        // resetting the timer.
        contentView.findViewById(Id.relativeLayout1)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        // The camera-state button starts disabled until a caller enables it.
        setCameraState(false);
    }

    public void setCameraState(boolean bEnabled) {
        mivCameraStateChange.setEnabled(bEnabled);
    }

    /**
     * mtvArticulationChanger is bound only for the user layout, so this method and
     * setArticulationText need that layout.
     */
    public String getArticulationContainerText() {
        return mtvArticulationChanger.getText().toString();
    }

    public void setArticulationText(int id) {
        // id is a string resource id, resolved through the popup's context.
        mtvArticulationChanger.setText(mcontext.getResources().getString(id));
    }

    @Override
    public void onDismiss() {
        // Cancels the pending auto-hide so a later show starts with a fresh timer.
        mhandler.removeMessages(0);
        EventBus.getDefault().post(new EBGHWDsPicDotContainer(false));
    }

    @Override
    public void onShow(View parent) {
        // Anchored to the bottom of the parent's window with no offset.
        mwndPop.showAtLocation(parent, Gravity.BOTTOM,
                0, 0);
        // Auto-hide after 3000 ms unless a click or check change restarts the timer.
        mhandler.sendEmptyMessageDelayed(0, 3000);
        EventBus.getDefault().post(new EBGHWDsPicDotContainer(true));
    }

    @Override
    public void onClick(View v) {
        if (mlistenerItem != null) {
            mlistenerItem.onItemClick(this, v);
        }
        // Removing, then resending, restarts the countdown: a tap 2.5 s after showing moves the
        // hide to 5.5 s.
        mhandler.removeMessages(0);
        mhandler.sendEmptyMessageDelayed(0, 3000);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (mlistenerItem != null)
            mlistenerItem.onItemCheckChanged(this, buttonView, isChecked);
        // Same timer restart as onClick.
        mhandler.removeMessages(0);
        mhandler.sendEmptyMessageDelayed(0, 3000);
    }

    public void setOnActionItemClickListener(
            OnActionItemListener listener) {
        mlistenerItem = listener;
    }

    // Hides the toolbar when the auto-hide timer fires.
    class HandlerControlVideoWnd implements Handler.Callback {
        @Override
        public boolean handleMessage(Message msg) {
            dismiss();
            return (true);
        }
    }

    /**
     * Both callbacks receive the toolbar itself as source, so one listener can serve several
     * toolbars.
     */
    public interface OnActionItemListener {
        public void onItemCheckChanged(GHWConfToolbar source, View buttonView,
                boolean isChecked);

        public void onItemClick(GHWConfToolbar source, View v);
    }
}
