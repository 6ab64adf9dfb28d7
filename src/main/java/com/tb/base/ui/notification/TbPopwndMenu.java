package com.tb.base.ui.notification;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.tb.base.ui.control.popwnd.BasePopupWindows;

import app.conference.res.Id;
import app.conference.res.LayoutIds;

/**
 * @description A popup menu with conference permission actions.
 */
public class TbPopwndMenu extends BasePopupWindows implements View.OnClickListener,
		PopupWindow.OnDismissListener {
	public final static int HORIZONTAL = 0;
	public final static int VERTICAL   = 1;

	private OnActionItemListener mlistenerItem;

	/** permission menu types */
	public final static int MENU_ITEM_SETHOST      = 1;
	/**
	 * Item values are powers of two: 1, 2, 4.
	 */
	public final static int MENU_ITEM_SETPRESENTER = 2;
	public final static int MENU_ITEM_KICKOUT      = 4;

	/**
	 * Constructor for default vertical quick action
	 * 
	 * @param context
	 *            Application context
	 */
	public TbPopwndMenu(Context context) {
		this(context, VERTICAL);
	}

	/**
	 * Constructor (Supply the layout orientation)
	 * 
	 * @param context
	 *            The app context
	 * @param orientation
	 *            {@link TbPopwndMenu#HORIZONTAL} or
	 *            {@link TbPopwndMenu#VERTICAL}
	 */
	public TbPopwndMenu(Context context, int orientation) {
		super(context);
		setContentView(LayoutIds.popwnd_conf_control_permission);
	}

	@Override
	public void onShow(View v) {
		// Moves the drop-down up by the popup height plus the anchor height, less 5. With a popup
		// of 120 and an anchor of 40, y is -155, so the popup sits above the anchor and overlaps
		// it by 5 px.
		mwndPop.showAsDropDown(v, 0, -1 * getPopHeight() - v.getHeight() + 5);
	}

	@Override
	public void onViewCreate(View rootView) {
		// All three items share this listener; the clicked view tells them apart in onItemClick.
		rootView.findViewById(Id.popwnd_tv_set_host)
		        .setOnClickListener(this);
		rootView.findViewById(Id.popwnd_tv_set_presenter)
		        .setOnClickListener(this);
		rootView.findViewById(Id.popwnd_tv_kickout)
		        .setOnClickListener(this);

	}

	@Override
	public void onDismiss() {

	}

	@Override
	public void onClick(View v) {
		// Clicks before a listener is set are ignored.
		if (mlistenerItem != null) {
			mlistenerItem.onItemClick(this, v);
		}
	}

	/**
	 * Set listener for action item clicked.
	 * 
	 * @param listener
	 *            Listener
	 */
	public void setOnActionItemClickListener(OnActionItemListener listener) {
		mlistenerItem = listener;
	}

	public interface OnActionItemListener {
		public void onItemClick(TbPopwndMenu source, View view);

		public void onItemCheckChanged(TbPopwndMenu source, View view,
				boolean isChecked);
	}

}
