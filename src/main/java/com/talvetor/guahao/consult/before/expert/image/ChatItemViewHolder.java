/*
 * Caches one chat row's views, so the chat adapter looks them up once per inflated row and reuses
 * them through the row's tag.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ChatItemViewHolder {
	
	final ConsultChatAdapter adapter;
	
	DetailChatItemView chatView;
	ImageView photoView;
	public View detailContainer;
	TextView timeView;
	
	ChatItemViewHolder(ConsultChatAdapter adapter) {
		this.adapter = adapter;
	}
}
