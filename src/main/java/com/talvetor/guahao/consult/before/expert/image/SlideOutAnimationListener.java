/*
 * Animation callback for the slide-out: when it ends, it hides the bottom panel and re-enables
 * both image buttons. Start and repeat do nothing.
 */
package com.talvetor.guahao.consult.before.expert.image;

import android.view.View;
import android.view.animation.Animation;

/**
 * 更多面板滑出结束后隐藏面板、恢复图片按钮
 */
class SlideOutAnimationListener implements Animation.AnimationListener {

	final ExpertChatReplyLayout layout;

	SlideOutAnimationListener(ExpertChatReplyLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		layout.imageIcon.setEnabled(true);
		// Hidden only at the end, so the panel stays visible while it slides out.
		layout.bottomLayout.setVisibility(View.GONE);
		layout.imageIcon2.setEnabled(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
