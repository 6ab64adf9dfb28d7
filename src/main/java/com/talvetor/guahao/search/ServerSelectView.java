/*
 * Provides a three-option service filter (all, order and consult) that inflates its own layout and
 * highlights the tapped option. Each option row is a click target. onClick shows only the tapped
 * row's check icon, colors its text, stores the option's index and label, and then notifies the
 * listener. getServer returns the stored index, which starts at 0 with the all-services label
 * until a row is tapped.
 */
package com.talvetor.guahao.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanberio.finddoctor.activity.R;

public class ServerSelectView extends LinearLayout implements View.OnClickListener {
	private View allItem;
	private View orderItem;
	private View consultItem;
	
	private TextView allText;
	private TextView orderText;
	private TextView consultText;
	
	private ImageView allSelectedIcon;
	private ImageView orderSelectedIcon;
	private ImageView consultSelectedIcon;
	
	private LayoutInflater inflater;
	private Resources resources;
	
	/**
	 * Indexes 0, 1 and 2 correspond to the all, order and consult rows. The index starts at 0 to
	 * agree with the initial label.
	 */
	private int serverIndex=0;
	private String serverName="全部服务";
	private ServerSelectListener listener;
	
	public ServerSelectView(Context context){
		super(context);
		inflater = LayoutInflater.from(context);
		resources = context.getResources();
		initViews();
	}
	
	private void initViews() {
		// Inflated with a null parent, so the layout's own root params are not applied. addView
		// below therefore supplies match-parent width and wrap-content height.
		View root = inflater.inflate(R.layout.search_filter_server, null);
		
		allText = (TextView) root.findViewById(R.id.filter_server_all);
		allSelectedIcon = (ImageView) root.findViewById(R.id.filter_server_all_selected);
		allItem = root.findViewById(R.id.filter_server_all_item);
		
		orderText = (TextView) root.findViewById(R.id.filter_server_order);
		orderSelectedIcon = (ImageView) root.findViewById(R.id.filter_server_order_selected);
		orderItem = root.findViewById(R.id.filter_server_order_item);
		
		consultText = (TextView) root.findViewById(R.id.filter_server_consult);
		consultSelectedIcon = (ImageView) root.findViewById(R.id.filter_server_consult_selected);
		consultItem = root.findViewById(R.id.filter_server_consult_item);
		
		allItem.setOnClickListener(this);
		orderItem.setOnClickListener(this);
		consultItem.setOnClickListener(this);
		
		addView(root, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onClick(View v) {
		// Colors are read from resources on every click. The tapped row gets the selected color
		// and the other two get the normal color.
		int selectedColor = resources.getColor(R.color.he_green_color);
		int normalColor = resources.getColor(R.color.text_color_gray_light);
		
		// A click from any other view id leaves the index and name unchanged but still notifies
		// the listener with the current values.
		switch (v.getId()){
		case R.id.filter_server_all_item:
			allSelectedIcon.setVisibility(View.VISIBLE);
			orderSelectedIcon.setVisibility(View.GONE);
			consultSelectedIcon.setVisibility(View.GONE);
			
			allText.setTextColor(selectedColor);
			orderText.setTextColor(normalColor);
			consultText.setTextColor(normalColor);
			
			serverIndex = 0;
			serverName = "全部服务";
			
			break;
		case R.id.filter_server_order_item:
			allSelectedIcon.setVisibility(View.GONE);
			orderSelectedIcon.setVisibility(View.VISIBLE);
			consultSelectedIcon.setVisibility(View.GONE);
			
			allText.setTextColor(normalColor);
			orderText.setTextColor(selectedColor);
			consultText.setTextColor(normalColor);
			
			serverIndex = 1;
			serverName = "预约挂号";
			
			break;
		case R.id.filter_server_consult_item:
			allSelectedIcon.setVisibility(View.GONE);
			orderSelectedIcon.setVisibility(View.GONE);
			consultSelectedIcon.setVisibility(View.VISIBLE);
			
			allText.setTextColor(normalColor);
			orderText.setTextColor(normalColor);
			consultText.setTextColor(selectedColor);
			
			serverIndex = 2;
			serverName = "在线咨询";
			
			break;
		}
		
		// The listener is optional; without one, the choice is only kept for getServer.
		if(listener!=null)
			listener.getServer(serverIndex, serverName);

	}
	
	public int getServer(){
		return serverIndex;
	}

	/**
	 * Replaces any earlier listener; passing null stops notifications.
	 */
	public void setIServerListener(ServerSelectListener listener){
		this.listener=listener;
	}

}
